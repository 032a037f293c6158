/*
 * Passes only the exception's cause, possibly null, to the listener's onFailure.
 */
package app.auth2

import app.core.AnalyticsListener

class CookieErrorHandler(private val listener: AnalyticsListener.Listener) : (Exception?) -> Unit {

    override fun invoke(e: Exception?) = listener.onFailure(e?.cause)
}
