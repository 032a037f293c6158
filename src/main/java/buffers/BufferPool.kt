/*
 * Contract for handing out ByteBuffers of a given size and taking them back.
 */
package buffers

import java.nio.ByteBuffer

interface BufferPool {
    fun allocate(size: Int): ByteBuffer

    /**
     * Release borrowed [instance].
     */
    fun release(instance: ByteBuffer)
}
