package analytics

/**
 * Told when the user cookies are about to be written.
 */
interface CookieChangeListener {
    fun onCookiesChanged()
}
