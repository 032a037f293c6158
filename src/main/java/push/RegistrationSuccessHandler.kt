package push

/**
 * An internal handler which works as registration success handler.
 * @param callback is defined by the user to receive the result of registration call.
 */
internal class RegistrationSuccessHandler(
    private val client: PnpPushManager,
    private val callback: ((String) -> Unit)?
) : (String) -> Unit {
    /**
     * Always null, so saveRegistration never receives a key.
     */
    private val key: String? = null
    override fun invoke(p1: String) {
        client.saveRegistration(p1, key)
        client.logger.debug(java.lang.Thread.currentThread().toString() + " : Device has registered at PNP.")
        // Cleared before the callback runs, so the callback sees registration as finished.
        client.isRegistering = false
        // call the callback if one was passed
        callback?.invoke(p1)
    }
}
