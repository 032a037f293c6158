/*
 * Passes the fetched cookie's value, or null when no cookie came, to the owner's token listener.
 */
package push

import java.net.HttpCookie

class RpCookieCallback(private val owner: PushDeviceTarget) : (HttpCookie?) -> Unit {
    override fun invoke(cookie: HttpCookie?) {
        owner.tokenListener?.onTokenReceived(cookie?.value)
    }
}
