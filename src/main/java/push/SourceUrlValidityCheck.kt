/*
 * Checks whether the notification's audio URL answers a HEAD request with status 200, on whatever
 * thread runs the Callable. A null URL or any exception gives false.
 */
package push

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.tech.mobile.push.RichPushNotification

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

/**
 * Provides a callable which performs a network call to check the validity of
 * the audio's source url resource.
 */
class SourceUrlValidityCheck(private val notification: RichPushNotification) : Callable<Boolean> {

    override fun call(): Boolean {
        var isValid = false
        notification.audioUrl?.let { sourceUrl ->
            try {
                // setFollowRedirects is a static, process-wide setting of HttpURLConnection, so a
                // redirect that ends in 200 counts as valid.
                HttpURLConnection.setFollowRedirects(true)
                val httpConnection =
                    FirebasePerfUrlConnection.instrument(URL(sourceUrl).openConnection()) as HttpURLConnection
                httpConnection.requestMethod = "HEAD"
                // Only the connect timeout is set, to 500 ms; the read timeout keeps the
                // connection's default.
                httpConnection.connectTimeout = 500
                // Any status other than 200, such as 204 or 206, counts as invalid.
                isValid = httpConnection.responseCode == HttpURLConnection.HTTP_OK
            } catch (ex: Exception) {
                RichPushComponentUtil.logger.errorWithCause(ex, "Invalid source url")
            }
        }
        return isValid
    }
}
