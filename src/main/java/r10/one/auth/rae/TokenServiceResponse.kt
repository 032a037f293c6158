/*
 * Defines the kotlinx.serialization model for a token service reply, mapping snake_case JSON keys
 * to Kotlin properties.
 */
package r10.one.auth.rae

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class TokenServiceResponse {
    @Serializable
    internal data class JsonModel(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long,
        val scope: String
    )
}
