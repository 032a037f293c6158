/*
 * Failure callback for unregistering: it logs the error, passes it to the optional handler, and
 * then clears the owner's isUnregistering flag, so the handler still sees the flag set.
 */
package push

class PnpUnregisterFailure(
    private val owner: PnpPushManager,
    private val onFailure: ((Exception) -> Unit)?
) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        owner.logger.errorWithCause(p1, "Failed to unregister from PNP.")
        onFailure?.invoke(p1)
        owner.isUnregistering = false
    }
}
