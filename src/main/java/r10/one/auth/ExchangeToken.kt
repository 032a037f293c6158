package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of the "tokens::exchange" artifact: the token with its lifetime in seconds, or a rejection. */
@Serializable
class ExchangeToken(
    @SerialName("access_token") val value: String? = null,
    @SerialName("expires_in") val expiration: Long? = null,
    val rejection: Rejection? = null
)
