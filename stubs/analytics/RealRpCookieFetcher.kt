// Stand-in for the analytics SDK's RP cookie fetcher, which no registry serves: no RP cookie
// service can be reached here, so every fetch gets the error handler.
package analytics

import android.content.Context
import java.net.HttpCookie

class RealRpCookieFetcher(val context: Context, val url: String) {
    fun fetch(onSuccess: (HttpCookie) -> Unit, onError: (Exception) -> Unit) {
        onError(IllegalStateException("No RP cookie service is available at $url"))
    }

    companion object {
        /** The process-wide fetcher, replaced when a tracker uses another endpoint. */
        @JvmStatic
        var instance: RealRpCookieFetcher? = null
    }
}
