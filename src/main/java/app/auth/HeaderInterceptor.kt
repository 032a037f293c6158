/*
 * Stamps every outgoing OkHttp request with fixed JSON content headers, the Android SDK level and
 * an app version.
 */
package app.auth

import android.content.Context
import android.os.Build
import app.prefs.SessionController
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val prefsHelper: SessionController,
    context: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header() replaces any same-named value already on the request instead of appending a
        // duplicate.
        val requestBuilder = original.newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("OS", "Android-${Build.VERSION.SDK_INT}")
            .header("Version", "7.0.0")


        return chain.proceed(requestBuilder.build())
    }
}
