package buffers

import java.nio.ByteBuffer

/**
 * Copy bytes to [destination] from this buffer, starting at [offset].
 */
fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int) {
    // Copies exactly destination.remaining() bytes, starting at offset, and leaves this buffer's
    // position unchanged.
    val length = destination.remaining()

    if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        val dstPosition = destination.position()
        // get array, copy bytes to array
        System.arraycopy(
            array(),
            offset + arrayOffset(),
            destination.array(),
            destination.arrayOffset() + dstPosition,
            length
        )
        // advance buffer position
        destination.position(dstPosition + length)
    } else {
        val src = duplicate()
        // The limit is set before the position so that position(offset) stays within it. Example:
        // offset 2 with 5 remaining reads bytes 2 to 6.
        src.limit(length + offset)
        src.position(offset)
        destination.put(src)
    }
}

fun ByteBuffer.slice(offset: Int, len: Int): ByteBuffer {
    // position changes go off as it is mutable value
    val copy = duplicate()

    // The result shares content, and its index 0 is this buffer's offset. Example: offset 3 and
    // len 4 cover bytes 3 to 6.
    copy.position(offset)
    copy.limit(offset + len)
    val slice = copy.slice()

    return slice
}
