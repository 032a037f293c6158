// Stand-in for the in-app messaging SDK's trigger attribute value types.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.enums

enum class ValueType {
    STRING, DOUBLE, BOOLEAN, INTEGER, TIME_IN_MILLI, INVALID
}
