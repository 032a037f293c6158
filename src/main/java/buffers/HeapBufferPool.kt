package buffers

import java.nio.ByteBuffer

@PublishedApi
internal object HeapBufferPool : BufferPool {
    /**
     * Each call allocates a new heap buffer; nothing is pooled or reused.
     */
    override fun allocate(size: Int): ByteBuffer {
        return ByteBuffer.allocate(size)
    }

    override fun release(instance: ByteBuffer) {
        // Nothing to release for heap buffers
    }
}
