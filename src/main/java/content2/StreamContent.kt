/*
 * Adapts a suspend lambda into Ktor write-channel content, running the lambda against the channel
 * it is given.
 */
package content2

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent

class StreamContent(
	private val body: suspend (ByteWriteChannel) -> Unit,
	override val contentType: ContentType?,
) : OutgoingContent.WriteChannelContent() {
	/**
	 * Null tells Ktor the length is unknown, since the body size is only known once the lambda has
	 * written it.
	 */
	override val contentLength: Long? = null
	override suspend fun writeTo(channel: ByteWriteChannel) {
		body(channel)
	}
}
