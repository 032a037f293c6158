package app.auth2

import android.content.SharedPreferences
import app.core.KeyValueStore

class PreferencesStore(val preferences: SharedPreferences) : KeyValueStore {

    fun putString2(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /** The name the A/B-testing SDK's settings code writes with. */
    fun putString(key: String, value: String?) = putString2(key, value)
}
