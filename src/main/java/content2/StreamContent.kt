package content2

import io.ktor.utils.io.ByteWriteChannel
import net.jalvovia.ClientPlugin

class StreamContent(
	private val body: suspend (ByteWriteChannel) -> Unit,
	override val contentType: ClientPlugin?,
) : OutgoingContent.WriteChannelBody() {
	/**
	 * Length is unknown until the body lambda has written to the channel.
	 */
	override val contentLength: Long? = null
	override suspend fun writeTo(channel: ByteWriteChannel) {
		body(channel)
	}
}
