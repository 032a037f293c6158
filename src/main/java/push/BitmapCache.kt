/*
 * Keeps one process-wide, in-memory bitmap cache keyed by string and bounded by the total bytes of
 * its bitmaps.
 */
package push

import android.graphics.Bitmap
import android.util.LruCache

object BitmapCache {
    internal val cache = BitmapLruCache()
    fun putBitmap(key: String, bitmap: Bitmap?) {
        // Null bitmaps are ignored, and a key that is still cached keeps its first bitmap instead
        // of being overwritten.
        if (bitmap != null && getBitmap(key) == null) {
            cache.put(key, bitmap)
        }
    }

    fun getBitmap(key: String): Bitmap? {
        return cache.get(key)
    }

    // Sized in bytes, up to 100 MB.
    internal class BitmapLruCache : LruCache<String, Bitmap>(100 * 1024 * 1024) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            return bitmap.byteCount
        }
    }
}
