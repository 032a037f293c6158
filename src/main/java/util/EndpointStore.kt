package util

import android.content.Context

/** Keeps single string values under a key in a named private preference file. */
object EndpointStore {

    fun storeParam(context: Context, prefsName: String, key: String, value: String) {
        PreferencesHelper.getPreferences(context, prefsName).edit().putString(key, value).apply()
    }

    fun hasKey(context: Context, prefsName: String, key: String): Boolean =
        PreferencesHelper.getPreferences(context, prefsName).contains(key)

    fun removeKey(context: Context, prefsName: String, key: String) {
        PreferencesHelper.getPreferences(context, prefsName).edit().remove(key).apply()
    }
}
