package push

import app.push.PnpTokenExchange
import app.push.PushApiParameters

/**
 * The push SDK's entry point: registers this device for push with the PNP service and keeps it
 * registered.
 */
class PushManager(val pnpPushManager: PnpPushManager) {
    val logger = DebugLogger(PushManager::class.java.simpleName)

    enum class PushManagerApiType(val clientType: String) {
        PushManagerAPITypeAPIC("apic")
    }

    class NotInitializedException : IllegalStateException("PushManager is not initialized")

    class MissingTrackingIdException : IllegalArgumentException("The push payload carries no tracking id")

    /**
     * Takes effect at once and is kept for later starts.
     */
    fun setApiType(type: PushManagerApiType) {
        pnpPushManager.clientType = type.clientType
        pnpPushManager.putStringPref("client_type", type.clientType)
    }

    fun register(accessToken: String, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        pnpPushManager.registerDevice(accessToken, onSuccess) { notifyFailure(it, onFailure) }
    }

    /**
     * Unregisters this device from PNP with the given access token.
     */
    fun unregister(token: String, success: () -> Unit, error: (Exception) -> Unit) {
        pnpPushManager.unregisterDevice(token, success) { exception ->
            logger.errorWithCause(exception, "Unregister failed.")
            error(exception)
        }
    }

    /**
     * Exchanges the sign-in exchange token of [params] for the PNP access token, in the
     * background; the result and any failure are reported on the main thread.
     */
    fun exchange(params: PushApiParameters, onSuccess: (String?) -> Unit, onFailure: (Exception) -> Unit) {
        BackgroundRunner.runInBackground(PnpTokenExchange(params), onSuccess) { notifyFailure(it, onFailure) }
    }

    fun notifyFailure(exception: Exception, onFailure: (Exception) -> Unit) {
        logger.errorWithCause(exception, "Register failed.")
        onFailure(exception)
    }

    /**
     * Registers again with the cached registration; does nothing when no registration is cached.
     */
    fun autoRegister() {
        if (!pnpPushManager.hasRegistrationModel()) return
        val model = pnpPushManager.registrationModel ?: return
        val onFinished: (Boolean, Exception?) -> Unit = { success, _ ->
            logger.debug("Auto register finished, success = $success")
        }
        BackgroundRunner.runInBackground(
            RegistrationFetchTask(pnpPushManager, model),
            RegisterSuccessHandler(pnpPushManager, model, onFinished),
            AutoRegisterErrorHandler(pnpPushManager, onFinished)
        )
    }

    /**
     * Coming back to the app re-checks the cached registration, so a change such as notifications
     * blocked in the settings reaches the PNP service.
     */
    fun onAppResumed() {
        autoRegister()
    }

    companion object {
        @JvmStatic
        var instance: PushManager? = null
    }
}
