package identity

import android.content.Context

/**
 * Keeps the application context for the analytics SDK, with the id of the signed-in user that
 * events and cookies are tagged with (null while nobody is signed in).
 */
class AppContextHolder(val context: Context) {
    var userId: String? = null

    companion object {
        @JvmStatic
        var instance: AppContextHolder? = null
    }
}
