package util

import android.util.Base64
import java.security.MessageDigest

/** Push token helpers: the bytes of a token and its one-way hash. */
object ColorParser {

    fun bytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    /** SHA-256 of [token], Base64 URL-safe without padding or line breaks, as the device id is encoded. */
    fun hash(token: String): String =
        Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(bytes(token)),
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
        )

    /** The [hash] of a message text, as the key that tracks it; null where no digest can be made. */
    fun parse(text: String): String? = runCatching { hash(text) }.getOrNull()
}
