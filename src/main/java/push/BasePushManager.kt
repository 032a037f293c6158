/*
 * Holds push state shared by subclasses: a preferences cache read through string keys such as
 * fcm.current_token, the Firebase messaging handle and the client id. Token and registration
 * checks all read this cache. Subclasses must assign context, pnpCache and firebaseMessaging
 * before any pref or token call, because they are lateinit. Registering and unregistering are left
 * abstract, each returning a FutureTask.
 */
package push

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.model.RegistrationModel
import tasks.RefreshContinuation
import util.ColorParser
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.FutureTask

abstract class BasePushManager {
    lateinit var context: Context
    var clientId: String? = null
    lateinit var firebaseMessaging: FirebaseMessaging

    val baseLogger = DebugLogger(PushManager::class.java.simpleName)
    var tokenRequested = false
    var optimizeRegRequests = true
    lateinit var pnpCache: SharedPreferences
    var registrationModel: RegistrationModel? = null

    fun fetchFcmToken() {
        // Only a call made while tokenRequested is false starts a request. This method never
        // clears the flag, so later calls return at once unless other code resets it.
        if (tokenRequested) return
        tokenRequested = true

        firebaseMessaging.getToken()
                .onSuccessTask(RefreshContinuation(this))
                .addOnCompleteListener(ClearRegistrationFlagListener(this))
    }

    fun getBooleanPref(key: String) = pnpCache.getBoolean(key, false)

    @Throws(IOException::class)
    fun getCurrentToken() = getStringPref("fcm.current_token") ?: ""

    /**
     * ColorParser hashing is applied only when rat.is_hash_enabled is set, so stored tokens
     * compared with this output must have been written under the same setting.
     */
    fun hashToken(token: String) = if (getBooleanPref("rat.is_hash_enabled")) ColorParser.hash(token) else token

    fun getStringPref(key: String): String? = pnpCache.getString(key, null)

    /**
     * True only when the stored user id equals userIdentifier (a null userIdentifier matches a
     * missing pref) and lastRegisteredToken equals the current token in the form hashToken gives.
     */
    fun isAlreadyRegistered(
            userIdentifier: String?,
            currentFcmToken: String,
            lastRegisteredToken: String?
    ) = userIdentifier == getStringPref("fcm.last_registered_user_id") &&
            lastRegisteredToken == hashToken(currentFcmToken)

    fun putStringPref(key: String, value: String?) {
        pnpCache.edit()?.putString(key, value)?.apply()
    }

    abstract fun registerDevice(
            token: String,
            onSuccess: ((String) -> Unit)?,
            onFailure: ((error: Exception) -> Unit)?
    ): FutureTask<String>?

    abstract fun unregisterDevice(
            token: String,
            onSuccess: (() -> Unit)?,
            onFailure: ((error: Exception) -> Unit)?
    ): FutureTask<Void?>?

    companion object {

        // URL-safe Base64, without padding or wrapping, of SHA-256 over clientId + "@android:" +
        // token. For example, client "c" and token "t" hash "c@android:t". A null clientId becomes
        // the text null. Returns null only when SHA-256 is unavailable.
        fun hashDeviceId(manager: BasePushManager, registeredFcmToken: String) = try {
            val sha = MessageDigest.getInstance("SHA-256")
            val fcmToken = manager.clientId + "@android:" + registeredFcmToken
            Base64.encodeToString(sha.digest(ColorParser.bytes(fcmToken)),
                    Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }
}
