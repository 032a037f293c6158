package app.core

/** Tracks the SDK's analytics events. */
interface AnalyticsListener {

    /** Told when the Rp cookie has been fetched, or why it could not be. */
    interface Listener {

        fun onRpCookieFetched(rpCookie: String)

        fun onFailure(error: Throwable?)
    }
}
