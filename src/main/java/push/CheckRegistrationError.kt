package push

/**
 * An internal handler which works when there's an error
 * in the [CookieRegistrationTask].
 */
internal class CheckRegistrationError(private val client: BasePushManager) :
    (Exception) -> Unit {
    /**
     * The error is only logged; it is not rethrown or retried.
     */
    override fun invoke(p1: Exception) {
        client.baseLogger.errorWithCause(p1, "Error while checking registration")
    }
}
