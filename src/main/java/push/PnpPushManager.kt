/*
 * Registers and unregisters this device with the PNP push server, keeping registration state in
 * the preferences cache it opens in init. setTags builds a set_tags request and skips the network
 * when the stored user and hashed token already match. saveRegistration and clearRegistration
 * write or reset that stored state. registerDevice and unregisterDevice hand their work to
 * BackgroundRunner together with success and failure handlers. autoUnregister uses the
 * RegistrationModel that hasRegistrationModel loads. Which server a request targets depends on
 * clientType, which init reads from the cache.
 */
package push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.pnp.api.ApiClient
import app.pnp.api.ErrorChecker
import app.pnp.api.RegisterDeviceRequest
import app.pnp.api.UnregisterDeviceRequest
import app.push.MemberType
import app.push.RegisterDeviceParam
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.model.RegistrationModel
import okhttp3.OkHttpClient
import util.ColorParser
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class PnpPushManager(
        val appContext: Context,
        val pnpClientId: String,
        val pnpClientSecret: String,
        private val raeDomain: String,
        private val apicDomain: String,
        gcmSenderId: String,
        firebaseInstanceId: FirebaseMessaging,
        private val deviceTarget: PushDeviceTarget,
        val okHttpClient: OkHttpClient
) : BasePushManager() {
    val logger = DebugLogger(PushManager::class.java.simpleName)
    /**
     * Defaults to "rae". init replaces it with a non-blank client_type pref, and buildApiRequest
     * treats every value other than "rae" as apic.
     */
    var clientType = "rae"
    private var memberType = MemberType.NON_MEMBER
    /**
     * These flags are only ever set to true in this class, when a register or unregister call
     * starts.
     */
    var isRegistering = false
    var isUnregistering = false

    var pendingState: String? = null

    init {
        // Order matters here: context, pnpCache and firebaseMessaging are lateinit in the base
        // class and must be assigned before getBooleanPref and fetchFcmToken read them.
        context = appContext
        pnpCache = appContext.getSharedPreferences(appContext.packageName + ".push", Context.MODE_PRIVATE)
        firebaseMessaging = firebaseInstanceId
        clientId = pnpClientId
        // The contains check keeps the default of true when the pref was never written, since
        // getBooleanPref would otherwise return false.
        if (pnpCache.contains("is_optimize_reg_requests")) {
            optimizeRegRequests = getBooleanPref("is_optimize_reg_requests")
        }
        fetchFcmToken()

        if (pnpCache.contains("client_type")) {
            val value = getStringPref("client_type")
            if (!value.isNullOrBlank()) {
                clientType = value!!
            }
        }

        // The listener is attached first. DelayedTask type 0 then runs once, 750 ms later on the
        // target's single-thread scheduler, and sets the analytics provider's handlers. With a
        // null scheduler it never runs.
        deviceTarget.tokenListener = TokenRefreshListener(this)
        deviceTarget.scheduler?.schedule(DelayedTask(0, deviceTarget), 750, TimeUnit.MILLISECONDS)

        logger.debug("Instantiated")
    }

    override fun registerDevice(
            token: String,
            onSuccess: ((String) -> Unit)?,
            onFailure: ((error: Exception) -> Unit)?
    ): FutureTask<String> {
        logger.debug("${Thread.currentThread()} : Registering device at PNP...")
        isRegistering = true
        // CacheRegistrationTask does the work in the background, and its result string goes to
        // RegistrationSuccessHandler, while exceptions go to RegistrationFailureHandler.
        return BackgroundRunner.runInBackground(CacheRegistrationTask(this, token),
                RegistrationSuccessHandler(this, onSuccess),
                RegistrationFailureHandler(this, onFailure))
    }

    override fun unregisterDevice(
            token: String,
            onSuccess: (() -> Unit)?,
            onFailure: ((error: Exception) -> Unit)?
    ): FutureTask<Void?> {
        logger.debug("${Thread.currentThread()} : Unregistering device from PNP...")
        isUnregistering = true
        return BackgroundRunner.runInBackground(ClearTokenTask(this, token),
                PnpUnregisterSuccess(this, onSuccess), PnpUnregisterFailure(this, onFailure))
    }

    /**
     * Loads from RegistrationCache only when no model is held, for example on first use or after
     * updateAccessToken clears it. A null load leaves the model null and returns false, so the
     * next call tries again.
     */
    fun hasRegistrationModel(): Boolean {
        logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationModel")

        if (null == registrationModel) {
            val registrationCache = RegistrationCache
            registrationModel = registrationCache.loadModel(appContext)
        }

        logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationModel")
        return null != registrationModel
    }

    /**
     * "rae" uses raeDomain; any other client type uses apicDomain and also sends memberType.
     * Callers pass the device's FCM token first and the PNP access token second: the token is the
     * device id the server registers (previousDeviceId is derived from it), the access token
     * authorizes the call.
     */
    fun buildApiRequest(
            httpClient: OkHttpClient,
            deviceId: String,
            accessToken: String?,
            userIdentifier: String?
    ) = when {
        clientType == "rae" -> {
            ApiClient.Builder()
                    .httpClient(httpClient)
                    .baseUrl(raeDomain)
                    .clientId(pnpClientId)
                    .clientSecret(pnpClientSecret)
                    .accessToken(accessToken)
                    .deviceId(deviceId)
                    .userId(userIdentifier)
                    .clientType("rae")
                    .build()
        }
        else -> {
            ApiClient.Builder()
                    .httpClient(httpClient)
                    .baseUrl(apicDomain)
                    .clientId(pnpClientId)
                    .clientSecret(pnpClientSecret)
                    .accessToken(accessToken)
                    .deviceId(deviceId)
                    .userId(userIdentifier)
                    .clientType("apic")
                    .memberRank(memberType)
                    .build()
        }
    }

    /**
     * Despite its name, deviceId is passed on as the PNP access token. Returns the current FCM
     * token when already registered or after the request passes ErrorChecker. Throws when
     * notifications are blocked under optimizeRegRequests, or whatever the request or checkError
     * throws.
     */
    @Throws(Exception::class)
    fun setTags(tags: Map<String, Any?>?, deviceId: String, userIdentifier: String?): String {
        val currentToken = getCurrentToken()
        val lastRegisteredToken = getStringPref("fcm.last_registered_token")

        if (optimizeRegRequests) {
            val notificationManager = NotificationManagerCompat.from(context)
            if (!notificationManager.areNotificationsEnabled()) {
                // With notifications off, a device still registered for this user is first
                // auto-unregistered in the background. The call then fails before any request is
                // sent.
                if (isAlreadyRegistered(userIdentifier, currentToken, lastRegisteredToken)) {
                    autoUnregister(null)
                }
                throw IllegalStateException("App Notifications are blocked from Settings.")
            }
        }

        // A matching user and hashed token mean the server already has this device, so no request
        // is made.
        if (isAlreadyRegistered(userIdentifier, currentToken, lastRegisteredToken)) {
            logger.debug("${Thread.currentThread()} : Device is already registered, so no further action is required")
            return currentToken
        }

        val rpCookie = getStringPref("rat.last_registered_rp_cookie")

        val options = JSONObject()
        val body = JSONObject()
        val tagsObj = JSONObject()
        try {
            tags?.forEach { tagsObj.put(it.key, it.value) }
            // A cookie stored by an earlier registration rides along as the _rpCookie tag.
            if (rpCookie != null) {
                tagsObj.put("_rpCookie", rpCookie)
            }
            // Null tags give the mode "append|update", while any map, even an empty one, adds
            // "|remove".
            body.put("mode", if (tags == null) "append|update" else "append|update|remove")
            body.put("tags", tagsObj)
            options.put("type", "set_tags")
            options.put("body", body)
        } catch (e: JSONException) {
            // On a JSON error the partly built options are still sent.
            deviceTarget.logger.errorWithCause(e, "Failed to create Json from options data")
        }

        val optionsData = options.toString()

        // With hashing on, the stored previous id is used as it is. With hashing off, the stored
        // token is raw, so the id is derived from it through hashDeviceId. No stored token gives
        // null.
        val previousDeviceId = when {
            lastRegisteredToken != null -> {
                if (getBooleanPref("rat.is_hash_enabled"))
                    getStringPref("fcm.previous_device_id")
                else BasePushManager.hashDeviceId(this, lastRegisteredToken)
            }
            else -> null
        }

        // The FCM token is the device id; this method's deviceId argument is the PNP access token.
        val httpClient = buildApiRequest(okHttpClient, currentToken, deviceId, userIdentifier)
        val requestParam = RegisterDeviceParam(optionsData, previousDeviceId = previousDeviceId)
        val response = httpClient.execute2(RegisterDeviceRequest(httpClient,
                requestParam))

        // A null response or body is read as an empty JSON object before the error check.
        val responseString = response?.body?.string() ?: "{}"
        val responseJson = JSONObject(responseString)
        ErrorChecker.checkError(responseJson)
        logger.debug("Proceed to call register API...")
        return currentToken
    }

    fun autoUnregister(onFinished: ((Boolean, Exception?) -> Unit)?) {
        // When no model can be loaded, nothing happens and onFinished is never called. On success
        // it tracks an event, clears the stored registration, then reports true.
        if (hasRegistrationModel()) {
            val model = registrationModel ?: return
            logger.debug("${Thread.currentThread()} : Trying to Auto Unregister...")

            BackgroundRunner.runInBackground(UnregisterTask(this, model), {
                val currentToken = getCurrentToken()
                PushEventTracker.trackRegistrationEvent("_rem_push_auto_unregister", currentToken, pnpClientId, "")
                clearRegistration()
                onFinished?.invoke(true, null)
                logger.debug("Auto unregister succeed.")
            }, {
                logger.errorWithCause(it, "Auto unregister failed.")
                onFinished?.invoke(false, it)
            })
        }
    }

    /**
     * Leaves rat.is_hash_enabled true so later checks hash the current token, and sets
     * did_unregister_once so unregisterIfNeeded stops forcing unregistration.
     */
    fun clearRegistration() {
        putStringPref("fcm.last_registered_token", null)
        putStringPref("fcm.last_registered_user_id", null)
        putStringPref("fcm.previous_device_id", null)
        pnpCache.edit().putBoolean("rat.is_hash_enabled", true).apply()
        putStringPref("fcm.did_unregister_once", "yes")
    }

    @Throws(Exception::class)
    fun unregisterIfNeeded(deviceId: String?) {
        var hasUnregisteredOnce = false
        val currentToken = getCurrentToken()
        var lastRegisteredToken = getStringPref("fcm.last_registered_token")

        try {
            hasUnregisteredOnce = getStringPref("fcm.did_unregister_once") != null
        } catch (ex: ClassCastException) {
            // This branch reads did_unregister_once as a boolean, covering a value stored as a
            // boolean rather than the "yes" string that clearRegistration writes.
            hasUnregisteredOnce = getBooleanPref("fcm.did_unregister_once")
        } finally {
            // With neither the flag nor a stored token, the state is unknown: the current hashed
            // token is treated as registered, so the request below is sent anyway.
            if (!hasUnregisteredOnce && lastRegisteredToken == null) {
                logger.debug("Current registration state is unknown: forcing un-registration")
                lastRegisteredToken = hashToken(currentToken)
            }
        }

        if (hashToken(currentToken) == lastRegisteredToken) {
            logger.debug("Unregistering FCM token $currentToken")

            val httpClient = buildApiRequest(okHttpClient, currentToken, deviceId, null)
            val response = httpClient.execute2(
                    UnregisterDeviceRequest(httpClient)
            )
            val responseString = response?.body?.string() ?: "{}"
            val responseJson = JSONObject(responseString)
            // A 400 status code is accepted without a check. Any other response, including one
            // with no statusCode (optInt gives 0), goes through ErrorChecker.
            if (responseJson.optInt("statusCode") != 400) {
                ErrorChecker.checkError(responseJson)
            }
        } else {
            logger.debug("Not registered")
        }
    }

    /**
     * Clears the in-memory model so hasRegistrationModel reloads it. The cached model is saved
     * again with the new access token and every other field kept. With no cached model, nothing is
     * saved.
     */
    fun updateAccessToken(accessToken: String) {
        registrationModel = null
        val registrationCache = RegistrationCache

        registrationCache.loadModel(appContext)?.let {
            val newModel = RegistrationModel(accessToken, it.pnpClientIdentifier, it.pnpClientSecret,
                    it.userIdentifier, it.deviceToken, it.options)
            registrationCache.saveModel(appContext, newModel)
        }
    }

    /**
     * Stores the token hashed with ColorParser and the device id derived from the raw token, then
     * turns hashing on so hashToken output matches the stored token.
     */
    fun saveRegistration(token: String, userId: String?) {
        putStringPref("fcm.last_registered_token", ColorParser.hash(token))
        putStringPref("fcm.previous_device_id", hashDeviceId(this, token))
        pnpCache.edit().putBoolean("rat.is_hash_enabled", true).apply()
        putStringPref("fcm.last_registered_user_id", userId)
    }

    /**
     * onFinished is reported true right after tracking, and pushType may be null.
     */
    fun sendAutoRegisterEvent(pushType: String?, onFinished: ((Boolean, Exception?) -> Unit)?) {
        val currentToken = getCurrentToken()

        PushEventTracker.trackRegistrationEvent("_rem_push_auto_register", currentToken, pnpClientId, pushType)
        logger.debug("Auto registered, pushtype sent with event = $pushType")
        onFinished?.invoke(true, null)
    }

}
