package util

import android.graphics.Color

/** Helpers for values read from push payloads and channel metadata. */
object PushUtils {

    /** The text a push is tracked by: the trimmed title or message, null when nothing is left. */
    fun parseRichTemplate(text: String): String? = text.trim().ifEmpty { null }

    /** "#RRGGBB", "#AARRGGBB" or a colour name, as android.graphics.Color reads it. */
    fun parseColor(color: String): Int = Color.parseColor(color.trim())
}
