/*
 * Deserializes a JSON cookie response whose "cookie" and "cookie_full" keys become value and
 * fullValue.
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CookieResponseModel(@SerialName("cookie") val value: String,
                               @SerialName("cookie_full")val fullValue: String)
