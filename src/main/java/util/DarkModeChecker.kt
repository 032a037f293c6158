package util

import android.content.Context
import android.content.res.Configuration
import java.io.File

/** Tells whether the device shows the dark (night) theme. */
object DarkModeChecker {

    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * Path of the local file a rich push media source names (absolute, or relative to the app's
     * files directory); null when no such file exists.
     */
    fun resolveLocalPath(context: Context, source: String): String? =
        listOf(File(source), File(context.filesDir, source)).firstOrNull { it.isFile }?.path
}
