/*
 * Handles a failed auto registration by logging the exception, starting an FCM token request when
 * no token is stored, then reporting false with the exception to onFinished.
 */
package push

class AutoRegisterErrorHandler(
        private val manager: PnpPushManager,
        private val onFinished: (Boolean, Exception?) -> Unit
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        manager.logger.errorWithCause(exception, "Auto register failed.")
        val fcm = manager.getStringPref("fcm.current_token")
        if (fcm.isNullOrBlank()) {
            manager.fetchFcmToken()
        }

        onFinished(false, exception)
    }
}
