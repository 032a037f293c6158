/*
 * Serializable cookie settings whose service field maps to the JSON key service_id.
 */
package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RaCookieConfiguration (
    @SerialName("service_id")
    val service: String
)
