package push

/**
 * An internal handler which works as a default error handler.
 * @param callback is defined by the user to receive the result of error handling.
 */
internal class RegistrationErrorHandler(
    private val client: PnpPushManager,
    private val callback: ((Boolean, Exception?) -> Unit)?
) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        // The exception is not forwarded; an empty token is sent with the callback instead.
        client.sendAutoRegisterEvent("", callback)
    }
}
