/*
 * Success callback for unregistering: it clears the stored registration and model, logs the
 * thread, resets isUnregistering, and only then calls the optional handler.
 */
package push

class PnpUnregisterSuccess(
    private val owner: PnpPushManager,
    private val onSuccess: (() -> Unit)?
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        owner.clearRegistration()
        owner.registrationModel = null
        owner.logger.debug("${Thread.currentThread()} : Unregistered from PNP.")
        owner.isUnregistering = false
        onSuccess?.invoke()
    }
}
