// Stand-in for the in-app messaging SDK's impression record: what happened and when (epoch ms).
package com.valvilio.tech.mobile.inappmessaging.runtime.data.requests

import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.ImpressionType

data class Impression(val type: ImpressionType, val timestamp: Long)
