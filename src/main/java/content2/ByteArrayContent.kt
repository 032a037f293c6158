package content2

import net.jalvovia.ClientPlugin

class ByteArrayContent(
	private val bytes: ByteArray, override val contentType: ClientPlugin?,
) : OutgoingContent.ByteArrayBody() {

	/**
	 * Length is the wrapped array's size, and bytes() returns that same array.
	 */
	override val contentLength: Long get() = bytes.size.toLong()
	override fun bytes(): ByteArray {
		return bytes
	}
}
