/*
 * Sends a signed request to the configured endpoint, first getting an Rp cookie from the analytics
 * provider when none is supplied. The cookie goes into the headers. The query map carries the org
 * id, the platform, a millisecond GMT time and a SHA-1 hash of salt plus time. It also carries the
 * status when the environment is testing.
 */
package app.auth2

import experiment.RemoteConfig
import analytics.AnalyticsProvider
import analytics.EventFilter2
import app.core.AnalyticsListener
import app.core.ApiClient as RemoteApi
import app.core.ResponseCallback
import java.security.MessageDigest
import java.util.Calendar
import java.util.TimeZone

class ApiClient(
        var endpoint: String?,
        var orgId: String,
        var environment: String,
        analytics: AnalyticsTracker,
        remoteApiClient: RemoteApiCaller,
) {

    val analytics: AnalyticsListener = analytics
    val remoteApiClient: RemoteApi = remoteApiClient
    val authClient: SessionClient = SessionClient(remoteApiClient)

    fun sendRequest(rpCookie: String?, headers: java.util.HashMap<String, String>,
                    callback: ResponseCallback) {
        // Without a cookie, the listener waits for the provider's callback and then calls
        // sendRequest again with the fetched value, so the request goes out only after that
        // callback.
        if (rpCookie.isNullOrBlank()) {
            object : AnalyticsListener.Listener {
                override fun onRpCookieFetched(rpCookie: String) {
                    if (rpCookie.isNotBlank()) {
                        sendRequest(rpCookie, headers, callback)
                    } else {
                        callback.onError(Throwable("1002 : Data received from server is in incorrect format."))
                    }
                }

                override fun onFailure(error: Throwable?) = callback.onError(error)
            }.apply {
                if (AnalyticsProvider.instance == null) {
                    // reading the registry initializes the cookie provider
                    EventFilter2.provider
                }
                // RpCookieHandler and CookieErrorHandler route the provider's result or error into
                // this listener.
                AnalyticsProvider.instance?.setHandlers(RpCookieHandler(this), CookieErrorHandler(this))
            }
        } else {
            headers["cookie"] = "Rp=$rpCookie"

            // Requires a non-null endpoint; a null one throws here.
            val url = endpoint!!
            val map = HashMap<String, String>()

            val time = Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis
            // staging gateways use a fixed salt
            val salt = if (!endpoint!!.startsWith("https://stg.gateway-api")
                    && !endpoint!!.startsWith("http://stg.gateway-api")) {
                "YOUR_HASH_SALT"
            } else {
                "testing"
            }
            val sha1 = MessageDigest.getInstance("SHA-1")
            val sb = StringBuilder()
            // Each digest byte becomes two lowercase hex digits (byte -1 gives "ff"), so the
            // 20-byte SHA-1 digest gives a 40-character hash.
            for (dataByte in sha1.digest((salt + time).toByteArray())) {
                sb.append(String.format("%02x", dataByte))
            }

            with(map) {
                this["orgId"] = orgId
                // The status entry is sent only when environment equals the TESTING constant's
                // name.
                if (environment == RemoteConfig.Environment.TESTING.name) {
                    this["status"] = environment
                }
                this["platform"] = "ANDROID"
                this["time"] = time.toString()
                this["hash"] = sb.toString()
            }

            remoteApiClient.send(url, map, headers, callback)
        }
    }

    /** The experiment status (testing or running) that requests are sent with: [environment]. */
    var experimentStatus: String
        get() = environment
        set(value) {
            // Both names share one field, so a change shows in the next request's status check.
            environment = value
        }
}
