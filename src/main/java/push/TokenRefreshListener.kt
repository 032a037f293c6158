package push

/**
 *  An internal listener which runs the [CookieRegistrationTask] in the background
 *  when a cookie is received.
 */
internal class TokenRefreshListener(private val client: BasePushManager) :
    PushDeviceTarget.TokenListener {
    /**
     * Each received cookie, possibly null, starts its own background check with logging success
     * and error handlers.
     */
    override fun onTokenReceived(p0: String?) {
        BackgroundRunner.runInBackground(
            CookieRegistrationTask(client, p0),
            CheckRegistrationSuccess(client),
            CheckRegistrationError(client)
        )
    }
}
