/*
 * Copies a run of bytes between two ByteBuffers at absolute indexes. It uses System.arraycopy when
 * both buffers expose writable backing arrays, and duplicate views otherwise, so neither path
 * moves the caller's positions or limits.
 */
package buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder

@JvmInline
value class BufferCopy(val buffer: ByteBuffer) {
    fun copyBytes(
        destination: ByteBuffer,
        readPosition: Int,
        count: Int,
        writePosition: Int
    ) {
        // Indexes count from each buffer's own start, so arrayOffset is added to map them into the
        // backing arrays.
        if (buffer.hasArray() && destination.hasArray() && !buffer.isReadOnly && !destination.isReadOnly) {
            val srcArray = buffer.array()
            val srcArrayOffset = buffer.arrayOffset()
            val dstArray = destination.array()
            val dstArrayOffset = destination.arrayOffset()

            System.arraycopy(srcArray, srcArrayOffset + readPosition, dstArray, dstArrayOffset + writePosition, count)
        } else {
            val tmpSource = buffer.duplicate()
            tmpSource.position(readPosition)
            tmpSource.limit(readPosition + count)

            val tmpDst = destination.duplicate()
            tmpDst.position(writePosition)
            tmpDst.put(tmpSource)
        }
    }

    companion object {
        val emptyBuffer: BufferCopy =
            BufferCopy(ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN))
    }
}
