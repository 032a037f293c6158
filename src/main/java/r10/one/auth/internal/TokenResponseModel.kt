package r10.one.auth.internal

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An OAuth 2.0 token response: the access token and its lifetime in seconds.
 */
@Serializable
data class TokenResponseModel(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Long
) {
    /** When the token expires, counted from when this response was decoded. */
    @Transient
    val expiresAt: Date = Date(System.currentTimeMillis() + expiresIn * 1000)
}
