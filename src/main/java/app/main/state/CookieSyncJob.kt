package app.main.state

import android.webkit.CookieManager
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity

class CookieSyncJob(private val activity: MainActivity) {
    /**
     * Only a successful fetch writes a cookie; a failed fetch leaves the CookieManager untouched.
     */
    suspend fun run() {
        val result = activity.authHelper.getRzCookie()
        if (result.isSuccess) {
            // Reading the lateinit property fails when the storage has not been injected yet.
            activity.cookieStorage
            val s = result.getOrNull()
            CookieManager.getInstance().setCookie("health-app.example", s)
        }
    }
}
