package push

/**
 * Logs a successful access token fetch and passes the token on to the callback.
 */
internal class AccessTokenResultHandler(
    private val owner: PnpPushManager,
    private val callback: ((String) -> Unit)?
) : Function1<String, Unit> {
    override fun invoke(token: String) {
        owner.logger.debug("Successfully fetch access token.")
        // A null callback means the token is only logged.
        callback?.invoke(token)
    }
}
