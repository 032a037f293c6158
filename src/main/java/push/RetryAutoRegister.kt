/*
 * When a non-null access token arrives, it stores the token in the PNP manager, logs the original
 * error, and runs autoRegister again.
 */
package push

class RetryAutoRegister(
    private val owner: PushManager,
    private val exception: Exception
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        p1?.let {
            owner.pnpPushManager.updateAccessToken(it)
            owner.logger.errorWithCause(exception, "Retrying Auto register ...")
            owner.autoRegister()
        }
    }
}
