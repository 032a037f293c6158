/*
 * Writes and expires the ra_uid cookie in the WebView cookie store, packing the user ID and
 * advertising ID into one encoded value and notifying the listener before a write.
 */
package analytics

import android.net.Uri
import android.webkit.CookieManager

class CookieHelper {
    val cookieManager: CookieManager = CookieManager.getInstance()

    var listener: CookieChangeListener = NO_OP_LISTENER

    fun clearUserCookie(url: String?) {
        if (url == null || url.isEmpty()) return
        cookieManager.setAcceptCookie(true)
        // An empty value with max-age=0 expires the cookie at once, and flush persists the change.
        cookieManager.setCookie(url, "ra_uid=;max-age=0")
        cookieManager.flush()
    }

    fun setUserCookies(userId: String?, advertisingId: String?) {
        if (userId == null) return
        // A missing or empty advertising ID is replaced by a fixed value, so the cookie always
        // carries both fields.
        val googleAdId = if (advertisingId.isNullOrEmpty()) "00000000-0000-0000-0000-000000000000" else advertisingId
        listener.onCookiesChanged()

        val domain = ".tracker.example"
        if (domain.isNotEmpty() && googleAdId != null) {
            val raw = "rat_uid=%s;a_uid=%s".format(userId, googleAdId)
            // The two pairs are encoded together, so their ; and = characters stay inside one
            // cookie value instead of being read as cookie attributes.
            val encoded = Uri.encode(raw)
            val cookieStr = "ra_uid=" + encoded
            cookieManager.setCookie(domain, cookieStr)
            cookieManager.flush()
        }
    }

    companion object {
        val NO_OP_LISTENER: CookieChangeListener =
            object : CookieChangeListener {
                override fun onCookiesChanged() = Unit
            }
    }
}
