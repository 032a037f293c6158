package push

/**
 * An internal handler which works as registration failure handler.
 * @param callback is defined by the user to receive the exception of failure in registration call.
 */
internal class RegistrationFailureHandler(
    private val client: PnpPushManager,
    private val callback: ((Exception) -> Unit)?
) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        client.logger.errorWithCause(p1, "Failed to register device at PNP.")
        // The callback runs while isRegistering is still true.
        callback?.invoke(p1)
        client.isRegistering = false
        // A new FCM token is fetched only when the stored one is null or blank.
        if (client.getStringPref("fcm.current_token").isNullOrBlank()) {
            client.fetchFcmToken()
        }
    }
}
