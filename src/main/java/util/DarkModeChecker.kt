package util

import android.content.Context
import android.content.res.Configuration

/** Tells whether the device shows the dark (night) theme. */
object DarkModeChecker {

    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
}
