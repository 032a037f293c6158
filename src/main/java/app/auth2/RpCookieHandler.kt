/*
 * Turns the provider's cookie result into listener calls: null reports a failure, otherwise the
 * cookie's value goes to onRpCookieFetched.
 */
package app.auth2

import app.core.AnalyticsListener
import java.net.HttpCookie

class RpCookieHandler(private val listener: AnalyticsListener.Listener) : (HttpCookie?) -> Unit {

    override fun invoke(cookie: HttpCookie?) = when (cookie) {
        null -> listener.onFailure(Throwable("Rp Cookie could not be fetched"))
        else -> listener.onRpCookieFetched(cookie.value)
    }
}
