package c0

import app.encoding.Base64Decoder

/** Base64 for stored session values. */
object v_2 {
    fun a(bytes: ByteArray): String = Base64Decoder.encode(bytes)

    fun b(value: String): ByteArray = Base64Decoder.decode(value)
}
