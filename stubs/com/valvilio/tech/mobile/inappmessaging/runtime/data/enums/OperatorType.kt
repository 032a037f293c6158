// Stand-in for the in-app messaging SDK's trigger attribute operators.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.enums

enum class OperatorType {
    EQUALS, DOES_NOT_EQUAL, GREATER_THAN, LESS_THAN, IS_BLANK, IS_NOT_BLANK, MATCHES_REGEX, DOES_NOT_MATCH_REGEX, INVALID
}
