/*
 * Turns form parameters into a request body. The bytes are URL-encoded once at construction, and
 * the same array, its length and a UTF-8 form content type are returned on every read.
 */
package app.net.form

import io.ktor.http.formUrlEncode
import io.ktor.http.Parameters
import io.ktor.http.ContentType
import io.ktor.http.withCharset
import io.ktor.utils.io.charsets.encodeToByteArray
import io.ktor.http.content.OutgoingContent

/**
 * Content holding [formData] as form url encoded bytes.
 *
 * @param formData the form data.
 */
class FormUrlEncodedBody(val formData: Parameters) : OutgoingContent.ByteArrayContent() {

    /**
     * Each value gets its own pair, so key k with values a and b encodes as k=a&k=b.
     */
    private val encodedBytes = formData.entries().map { (key, value) -> value.map { key to it } }.flatten().formUrlEncode().let {
        val charset = Charsets.UTF_8
        if (charset == Charsets.UTF_8) it.encodeToByteArray() else charset.newEncoder().encodeToByteArray(it, 0, it.length)
    }
    private val encodedLength = encodedBytes.size.toLong()
    private val encodedContentType = ContentType.Application.FormUrlEncoded.withCharset(Charsets.UTF_8)
    override val contentLength: Long get() = encodedLength
    override val contentType: ContentType get() = encodedContentType
    override fun bytes() = encodedBytes
}
