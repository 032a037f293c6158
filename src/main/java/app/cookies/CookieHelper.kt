package app.cookies

/** The app's web cookie store. */
interface CookieHelper {
    /** Removes every cookie. */
    fun removeCookie()
}
