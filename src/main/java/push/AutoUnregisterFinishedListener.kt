package push

/**
 * Logs the outcome of an auto unregister started again after a failure.
 */
class AutoUnregisterFinishedListener(private val owner: PushManager) : (Boolean, Exception?) -> Unit {
    override fun invoke(success: Boolean, exception: Exception?) {
        owner.logger.debug("Auto unregister finished, success = $success")
    }
}
