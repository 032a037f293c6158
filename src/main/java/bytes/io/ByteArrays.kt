/*
 * Static byte helpers: comparing equal-length spans of two arrays, checking an offset and count
 * against a size, using a fallback for the NULL_HASH sentinel position, and turning one byte into
 * two characters by indexing b_2.a with its high and low four bits.
 */
package bytes.io

import bytes.io.k_2
import rm.b_2

internal class ByteArrays () {
    companion object {
        fun rangeEquals(
            a: ByteArray, b: ByteArray,
            aOffset: Int, bOffset: Int, byteCount: Int
        ): Boolean {
            // There are no bounds checks here, so both spans must lie inside their arrays or
            // indexing throws.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // (offset or byteCount) goes negative if either value is negative, and size - offset
            // avoids the overflow that offset + byteCount could hit; for example, size=10,
            // offset=4, byteCount=7 throws because 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$size offset=$offset byteCount=$byteCount"
                )
            }
        }

        fun k_2.resolveDefault(position: Int) =
            position.takeIf { it != NULL_HASH } ?: l()

        fun Byte.toHexString(): String {
            val result = CharArray(2)
            result[0] = b_2.a[(this.toInt() shr 4) and 0x0f]
            result[1] = b_2.a[this.toInt() and 0x0f]
            return result.concatToString()
        }

        const val NULL_HASH = -1234567890
    }

}
