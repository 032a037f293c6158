/*
 * When a non-null access token arrives, it updates the PNP manager's token, logs the original
 * failure, and retries autoUnregister with a new completion listener bound to the owner.
 */
package push

class RetryAutoUnregister(
    private val owner: PushManager,
    private val exception: Exception
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        p1?.let {
            owner.pnpPushManager.updateAccessToken(it)
            owner.logger.errorWithCause(exception, "Retrying Auto unregister ...")
            owner.pnpPushManager.autoUnregister(AutoUnregisterFinishedListener(owner))
        }
    }
}
