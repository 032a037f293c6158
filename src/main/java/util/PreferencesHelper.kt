package util

import android.content.Context
import android.content.SharedPreferences

/** Opens the push SDK's private preference files by name. */
object PreferencesHelper {
    const val TAG = "PreferencesHelper"

    fun getPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
