package bytes.io

import java.io.File
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.jvm.JvmField
import bytes.io.g_2
import bytes.io.k_2
import rm.c_2

class FilePath(val bytes: k_2) : Comparable<FilePath> {

    /**
     * Both '/' and '\' split. Doubled separators yield empty segments, e.g. "a//b" gives "a", "",
     * "b". A trailing separator adds nothing.
     */
    fun segments(): MutableList<k_2> {
        val result = mutableListOf<k_2>()
        var start = c_2.a(this)
        if (start == -1) {
            start = 0
        } else if (start < bytes.l() && bytes.r(start) == '\\'.code.toByte()) {
            start++ // Skip the backslash that follows the root.
        }

        val limit = bytes.l()
        var c = start
        for (i in start until limit) {
            if (bytes.r(i) == '/'.code.toByte() || bytes.r(i) == '\\'.code.toByte()) {
                result += bytes.w(c, i)
                c = i + 1
            }
        }
        if (c < bytes.l()) {
            result += bytes.w(c, bytes.l())
        }
        return result
    }

    override fun compareTo(other: FilePath): Int {
        return bytes.compareTo(other.bytes)
    }

    override fun equals(other: Any?): Boolean {
        return other is FilePath && other.bytes == bytes
    }

    override fun hashCode(): Int = bytes.hashCode()

    fun parent(): FilePath? {
        if (bytes == c_2.d ||
            bytes == c_2.a ||
            bytes == c_2.b) {
            return null // No parent for: '.', '/', or '\'.
        }
        // "x.." is an ordinary name, not "..", so it still gets a parent below.
        if (bytes.u(bytes.l() - c_2.e.a.size, c_2.e, c_2.e.a.size) &&
            (bytes.l() == 2 ||
            bytes.u(bytes.l() - 3, c_2.a, 1) ||
            bytes.u(bytes.l() - 3, c_2.b, 1))) {
            return null // No parent for '..' or a path ending in '/..' or '\..'.
        }

        // Index of the last separator.
        var lastSlashIndex = k_2.t(bytes, c_2.a)
        if (lastSlashIndex == -1) {
            lastSlashIndex = k_2.t(bytes, c_2.b)
        }

        return when {
            // For example, "C:\dir" has parent "C:\".
            lastSlashIndex == 2 && volumeLetter() != null -> {
                // We're a volume letter and it's path root, like 'C:\'.
                when {
                    bytes.l() == 3 -> null // No parent for: 'C:\'.
                    else -> FilePath(bytes.w(0, 3))
                }
            }
            lastSlashIndex == 1 && bytes.u(0, c_2.b, c_2.b.l()) -> {
                null // We're of the form '\\', which is a root UNC path. No parent.
            }
            lastSlashIndex == -1 && volumeLetter() != null -> {
                // We're of the form 'C:abc', whose parent is 'C:'; 'C:' itself has no parent.
                when {
                    bytes.l() == 2 -> null
                    else -> FilePath(bytes.w(0, 2))
                }
            }
            lastSlashIndex == -1 -> FilePath(c_2.d) // The parent of a bare name is '.'.
            lastSlashIndex == 0 -> FilePath(bytes.w(0, 1)) // Parent of '/file' is '/'.
            else -> FilePath(bytes.w(0, lastSlashIndex)) // The remaining all-but-slash is the parent.
        }
    }

    fun resolve(child: String): FilePath {
        // Joins without normalizing.
        return c_2.b(this, get(child), false)
    }

    fun toNioPath(): Path {
        // Resolved against the default file system from the string form.
        return Paths.get(toString())
    }

    fun volumeLetter(): Char? {
        // A volume letter needs at least two bytes, e.g. "C:" gives 'C' and "1:" gives null.
        if (k_2.p(bytes, c_2.a) != -1 || bytes.l() < 2) return null
        if (bytes.r(1) != 0x3a.toByte()) return null // Not a ':'.
        // Bytes above 0x7F turn negative here, never fall in A-Z or a-z, and give null.
        val c = bytes.r(0).toInt().toChar()
        if ((c in 'a'..'z') || (c in 'A'..'Z')) return c

        return null // Not a character A-Z or a-z.
    }

    fun toFile(): File {
        return File(toString())
    }

    override fun toString(): String {
        return bytes.z()
    }

    companion object FilePathFactory {
        @JvmField
        val SEPARATOR: String = File.separator

        @JvmStatic
        @JvmOverloads
        fun get(first: String, normalize: Boolean = false): FilePath {
            val buffer = g_2()
            buffer.w0(first)
            return c_2.d(buffer, normalize)
        }

        /**
         * File.toString returns the path as given, so relative files stay relative.
         */
        fun fromFile(file: File)
        = get(first = file.toString())
    }
}
