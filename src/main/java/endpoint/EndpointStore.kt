package endpoint

import android.content.Context

/**
 * Keeps the endpoint a component uses in its own shared preferences.
 */
object EndpointStore {
    @JvmStatic
    fun store(context: Context, prefsName: String, key: String, endpoint: String) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, endpoint).apply()
    }
}
