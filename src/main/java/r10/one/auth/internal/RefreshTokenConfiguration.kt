/*
 * Carries a refresh-token lifetime under the "ttl" key; @Required makes decoding fail without it,
 * despite the "365d" default.
 */
package r10.one.auth.internal

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenConfiguration(@Required @SerialName("ttl") val maxAge: String = "365d")
