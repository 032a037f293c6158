package app.encoding

import java.util.Base64

/** Decoder for the URL-safe Base64 segments of a token (padding optional). */
object Base64Decoder {
    fun decode(segment: String): ByteArray = Base64.getUrlDecoder().decode(segment)
}
