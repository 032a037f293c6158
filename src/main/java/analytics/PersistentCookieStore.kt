/*
 * Wraps another CookieStore and mirrors the cookie named rp into SharedPreferences, restoring it
 * into the wrapped store on construction. add and remove write rp changes to storage before
 * delegating, and get hides rp and rat_v from hosts other than the base URL's host. All other
 * calls pass straight to the wrapped store.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * CookieStore wrapper that saves the `rp` cookie separately to storage,
 * so that it is restored after the app has been killed.
 */
internal class PersistentCookieStore(
    private val delegate: CookieStore,
    baseUrl: String,
    context: Context
) : CookieStore {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "rakuten_analytics_cookie_store",
        Context.MODE_PRIVATE
    )
    private val gson = Gson()
    private val host = URI.create(baseUrl).host
    private var filterThirdParty = true

    /**
     * Restoring needs both the JSON and its URL; from API S the JSON is read through
     * SerializableHttpCookie, matching how add writes it, and any failure leaves the store without
     * the cookie.
     */
    init {
        val cookie = prefs.getString("rp_cookie", null)
        val url = prefs.getString("rp_cookie_URL", null)
        if (cookie != null && url != null) {
            try {
                val httpCookie = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    gson.fromJson(cookie, SerializableHttpCookie::class.java).toHttpCookie()
                } else {
                    gson.fromJson(cookie, HttpCookie::class.java)
                }

                delegate.add(URI.create(url), httpCookie)
            } catch (e: Exception) {
                // A persisted cookie that cannot be restored is ignored.
            }
        }
    }

    /**
     * Only rp is persisted and only its latest URL is kept; every cookie, rp included, still goes
     * to the delegate.
     */
    override fun add(uri: URI, cookie: HttpCookie) {
        if (cookie.name == "rp") {
            prefs.edit()
                .putString("rp_cookie_URL", uri.toString())
                .putString(
                    "rp_cookie",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        gson.toJson(SerializableHttpCookie(cookie))
                    } else {
                        gson.toJson(cookie)
                    }
                ).apply()
        }
        delegate.add(uri, cookie)
    }

    override fun get(uri: URI): MutableList<HttpCookie> {
        var cookies = delegate.get(uri)

        // Other hosts do not get the `rp` and `rat_v` cookies while the flag is set.
        if (filterThirdParty && uri.host != host) {
            cookies = cookies.filter {
                it.name != "rp" && it.name != "rat_v"
            }.toMutableList()
        }

        return cookies
    }

    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        if (cookie.name == "rp") {
            prefs.edit()
                .remove("rp_cookie")
                .remove("rp_cookie_URL")
                .apply()
        }
        return delegate.remove(uri, cookie)
    }

    /**
     * Unlike get, this and getURIs return the delegate's data unfiltered.
     */
    override fun getCookies(): MutableList<HttpCookie> {
        return delegate.cookies
    }

    override fun getURIs(): MutableList<URI> {
        return delegate.urIs
    }

    override fun removeAll(): Boolean {
        // Clears the whole preferences file, which is where this class keeps the persisted rp
        // entries.
        prefs.edit().clear().apply()
        return delegate.removeAll()
    }
}
