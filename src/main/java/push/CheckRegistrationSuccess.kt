package push

/**
 * An internal handler which works when the
 * [CookieRegistrationTask] has finished.
 */
internal class CheckRegistrationSuccess(private val client: BasePushManager) :
    (Unit) -> Unit {
    /**
     * Only logs; nothing changes after a successful check.
     */
    override fun invoke(p1: Unit) {
        client.baseLogger.debug("Successfully checked device registration")
    }
}
