// Stand-in for the in-app messaging SDK's impression kinds.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.enums

enum class ImpressionType {
    IMPRESSION, ACTION_ONE, ACTION_TWO, EXIT, CLICK_CONTENT, OPT_OUT
}
