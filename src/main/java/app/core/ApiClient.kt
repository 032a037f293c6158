/*
 * Base for API clients that fills shared request headers when constructed: the app version, a
 * fixed SDK version, and a user agent built from the app name, version, Android release and device
 * model. Subclasses carry out requests through send.
 */
package app.core

import android.os.Build

abstract class ApiClient(appName: String, appVersion: String) {
    @JvmField
    val headers = hashMapOf<String, String>()

    init {
        headers["appVersion"] = appVersion
        headers["sdkVersion"] = "3.1.0"
        headers["userAgent"] =
            "$appName/$appVersion Android/${Build.VERSION.RELEASE} (${Build.MODEL})"
    }

    abstract fun send(
        path: String,
        args: HashMap<String, String>,
        data: HashMap<String, String>,
        callback: ResponseCallback
    )
}
