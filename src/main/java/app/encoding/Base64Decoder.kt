package app.encoding

import java.util.Base64

/**
 * URL-safe Base64 without padding, as used by JWT segments and JWK members.
 */
object Base64Decoder {

    /** Accepts input with or without padding. */
    fun decode(value: String): ByteArray = Base64.getUrlDecoder().decode(value)

    fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
