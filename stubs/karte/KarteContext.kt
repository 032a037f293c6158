// Stand-in for the KARTE SDK's context: the application, the app key and a storage kept in
// SharedPreferences per app key.
package karte

import android.app.Application
import android.content.Context

class KarteContext(val application: Application, val appKey: String, val name: String) : VisitorStorage {
    private val prefs = application.getSharedPreferences("karte_$appKey$name", Context.MODE_PRIVATE)

    override fun get(default: Any?, key: String): Any? = prefs.all[key] ?: default

    override fun put(value: Any?, key: String) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
