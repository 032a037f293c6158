/*
 * Wraps a byte sink so that I/O failures go to a callback instead of being thrown. After the first
 * failure in write, flush or close, the sink treats itself as closed and ignores later calls.
 */
package app.io.sink

import java.io.IOException

import bytes.io.ByteSink
import bytes.io.ByteSource
import bytes.io.ForwardingByteSink

class FaultHidingSink(delegate: ByteSink, private val onException: (IOException) -> Unit) :
    ForwardingByteSink(delegate) {
    private var closed = false
    override fun close() {
        if (closed) return
        try {
            super.close()
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }

    override fun flush() {
        if (closed) return
        try {
            super.flush()
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }

    override fun write(source: ByteSource, byteCount: Long) {
        if (closed) {
            // The source is still advanced by byteCount, so callers see the bytes consumed as if
            // they had been written.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }
}
