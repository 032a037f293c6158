package push

/**
 * An internal handler which handles failure when it fetches the access token.
 * @param callback is defined by the user to receive the exception of the access token retrieval.
 */
internal class AccessTokenFailureHandler(
    private val client: PnpPushManager,
    private val callback: ((Exception) -> Unit)?
) : (Exception) -> Unit {
    /**
     * The failure is always logged, then forwarded to the callback when one was given.
     */
    override fun invoke(p1: Exception) {
        client.logger.errorWithCause(p1, "Failed to fetch access token.")
        // call the handler if one was passed
        callback?.invoke(p1)
    }
}
