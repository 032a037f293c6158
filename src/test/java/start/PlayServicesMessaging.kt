package start

import android.os.Bundle
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.security.SecureRandom
import java.util.Base64
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device's Google Play services messaging (there are no Play services on this
 * host): it issues the FCM registration tokens that firebase-messaging (the real library) asks for
 * through its Rpc client. A token is made at random for each sender and Firebase installation of the app
 * (`<installation id>:APA91b<random>`), and the same one is answered again for the life of the
 * process, as Play services keeps it until the app deletes it.
 */
object PlayServicesMessaging {
    private val tokens = mutableMapOf<String, String>()
    private val random = SecureRandom()

    /** Play services' answer to a token request (the bundle the library's GmsRpc sends). */
    @Synchronized
    fun answer(request: Bundle): Bundle {
        val installation = request.getString("appid")
        if (request.containsKey("delete") || request.containsKey("gcm.topic") || installation.isNullOrEmpty() || request.getString("sender").isNullOrEmpty())
            throw IOException("INVALID_PARAMETERS") // the app makes no other request
        val key = request.getString("sender") + "|" + installation
        val token = tokens.getOrPut(key) {
            "$installation:APA91b" + Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(100).also(random::nextBytes))
        }
        return Bundle().apply { putString("registration_id", token) }
    }
}

/** The messaging library's hand-over to Play services, answered by [PlayServicesMessaging]. */
@Implements(Rpc::class)
class ShadowRpc {
    @Implementation
    protected fun send(request: Bundle): Task<Bundle> =
        try { Tasks.forResult(PlayServicesMessaging.answer(request)) } catch (e: IOException) { Tasks.forException(e) }
}
