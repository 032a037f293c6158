/*
 * Wraps a fixed byte array as Ktor outgoing content, reporting the array's size as the content
 * length.
 */
package content2

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent

class ByteArrayContent(
	private val bytes: ByteArray, override val contentType: ContentType?,
) : OutgoingContent.ByteArrayContent() {

	override val contentLength: Long get() = bytes.size.toLong()
	override fun bytes(): ByteArray {
		// Hands back the array given to the constructor, so later changes to that array show up
		// here.
		return bytes
	}
}
