package push

import java.io.IOException
import java.util.concurrent.Callable

/**
 * An internal [Callable] which stores the received cookie and re-registers
 * the device when it is already registered and no cookie was received.
 */
internal class CookieRegistrationTask(private val client: BasePushManager, private val userId: String?) : Callable<Unit> {
    @Throws(IOException::class)
    override fun call() {
        val deviceId = client.getCurrentToken()

        // The cookie is stored first, even when it is null.
        client.putStringPref("rat.last_registered_rp_cookie", userId)

        // Re-registers only when isAlreadyRegistered holds for the stored user and token and no
        // cookie arrived.
        if (client.isAlreadyRegistered(
                client.getStringPref("fcm.last_registered_user_id"),
                deviceId,
                client.getStringPref("fcm.last_registered_token")
            )
            && userId == null
        ) {
            client.registerDevice(deviceId, null, null)
        }
    }
}
