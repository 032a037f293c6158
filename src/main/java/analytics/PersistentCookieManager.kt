package analytics

import android.content.Context
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

/**
 * A CookieManager whose store persists the `rp` cookie so that it is restored after the app has
 * been killed.
 *
 * @param baseUrl base URL whose host the cookie store treats as its own
 * @param context context used to access the persisted cookie
 */
class PersistentCookieManager(baseUrl: String, context: Context) : CookieManager(
    PersistentCookieStore(defaultCookieStore(), baseUrl, context),
    CookiePolicy.ACCEPT_ORIGINAL_SERVER
) {
    companion object {
        @Suppress("DEPRECATION")
        private fun defaultCookieStore(): CookieStore {
            // Wraps the store of the process-wide CookieManager when one is installed, so its
            // cookies are kept. Otherwise a new, empty store is used.
            return (CookieHandler.getDefault() as? CookieManager ?: CookieManager()).cookieStore
        }
    }
}
