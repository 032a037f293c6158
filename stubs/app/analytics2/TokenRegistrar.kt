// Stands in for the KARTE notifications SDK's push-token registrar (the SDK is not served here):
// the KARTE server is not rebuilt, so a registered token is kept and written to the device log.
package app.analytics2

import android.util.Log

class TokenRegistrar {
    @Volatile
    var token: String? = null
        private set

    fun registerToken(token: String) {
        this.token = token
        Log.d("Karte.Notifications.TokenRegistrar", "Registered token.")
    }

    fun describeSuccess(source: String): String = "Got token through $source."

    fun describeFailure(message: String?): String = "Could not get token: $message"

    fun describeFailure(source: String, what: String, message: String?): String = "$what token through $source: $message"
}

/** Whatever holds the [TokenRegistrar] that fetched tokens go to. */
interface TokenRegistrarOwner {
    val registrar: TokenRegistrar
}
