/*
 * Adapts an OutputStream to the j0_2 sink interface by writing the source buffer's head chunks one
 * at a time, releasing each chunk once it is used up.
 */
package bytes.io

import java.io.OutputStream
import bytes.io.g_2
import bytes.io.h0_2
import bytes.io.j0_2
import bytes.io.m0_2

internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: m0_2
) : j0_2 {

    override fun w(source: g_2, byteCount: Long) {
        // This throws if byteCount is more than source.b.
        ByteArrays.checkOffsetAndCount(source.b, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // The timeout check runs before every chunk.
            timeout.f()
            val head = source.a!!
            // The copy is capped by whatever is left in this chunk; for example, 20 remaining
            // bytes with 8 bytes between head.b and head.c copies 8.
            val toCopy = minOf(remaining, (head.c - head.b).toLong()).toInt()
            out.write(head.a, head.b, toCopy)

            head.b += toCopy
            remaining -= toCopy
            source.b -= toCopy

            // An emptied chunk is unlinked through head.a() and handed to h0_2.a before the next
            // chunk is read.
            if (head.b == head.c) {
                source.a = head.a()
                h0_2.a(head)
            }
        }
    }

    override fun flush() = out.flush()
    override fun close() = out.close()
    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
