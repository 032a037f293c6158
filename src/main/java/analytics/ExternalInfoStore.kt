package analytics

import android.content.Context
import android.content.SharedPreferences

/**
 * Analytics SDK external information such as Easy ID and broadcasted User ID.
 */
internal class ExternalInfoStore(context: Context) {
    companion object {
        var instance: ExternalInfoStore? = null
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "com.valvilio.esd.sdk.analytics.externalInformation",
        Context.MODE_PRIVATE
    )

    /**
     * Each call starts a separate editor, and changes are not shared between calls.
     */
    fun edit(): PrefsEditor {
        return PrefsEditor(prefs.edit())
    }

    /**
     * Changes persist only after the caller calls apply() or commit().
     */
    class PrefsEditor(val editor: SharedPreferences.Editor)
}
