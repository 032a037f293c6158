package app.cookies

import analytics.AnalyticsProvider
import analytics.EventFilter2
import android.os.Handler
import android.os.Looper
import app.logging.LogHub
import java.net.HttpCookie

class CookieLoader : CookieHelper {

    companion object {

        @JvmStatic
        fun fetchCookie(callback: (String?) -> Unit) {
            // EventFilter2.provider is touched only while no instance exists, and instance is read
            // after that access.
            if (AnalyticsProvider.instance == null) {
                // Only the access matters here; the value is unused.
                EventFilter2.provider
            }
            val instance = AnalyticsProvider.instance
            val handle: (HttpCookie?) -> Unit = {
                callback(it?.value)
            }
            // Failures are only logged; callback is not called for them.
            val onError: (Exception?) -> Unit = {
                LogHub.instance.logWithCause(it, it?.localizedMessage)
            }
            // With no instance nothing is registered, so callback never runs.
            instance?.setHandlers(handle, onError)
        }
    }

    /**
     * Posts a [CookieRemoveTask] to the main thread.
     */
    override fun removeCookie() {
        Handler(Looper.getMainLooper()).post(CookieRemoveTask())
    }
}
