package content2

import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent

class TextContent(
	private val text: String, override val contentType: ContentType,
) : OutgoingContent.ByteArrayContent() {
	/**
	 * Encoded once at construction, so contentLength and bytes() always agree.
	 */
	private val bytes: ByteArray
	
	// Encodes the text with the charset of the content type, UTF-8 when it has none.
	init {
		val charset = contentType.charset() ?: Charsets.UTF_8
		// UTF-8 goes through Kotlin's own encoder; other charsets use the charset's encoder.
		bytes = if (charset == Charsets.UTF_8) text.encodeToByteArray()
		else charset.newEncoder().encodeToByteArray(text, 0, text.length)
	}
	
	override val contentLength get() = bytes.size.toLong()
	
	override fun bytes(): ByteArray {
		return bytes
	}
	
	override fun toString(): String {
		// Shows at most the first 30 characters of the text.
		return "TextContent[$contentType] \"${text.take(30)}\""
	}
}
