/*
 * Pairs a bitmap drawable with a boolean flag as a value object that is equal only when both parts
 * match.
 */
package app.cache2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableWithFlag(drawable: BitmapDrawable, val flag: Boolean) {
    val drawable: Drawable = drawable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableWithFlag) return false
        return drawable == other.drawable && flag == other.flag
    }

    override fun hashCode(): Int {
        // Combines the hashes as 31 * drawable hash + flag hash, which keeps it consistent with
        // equals.
        return 31 * drawable.hashCode() + flag.hashCode()
    }
}
