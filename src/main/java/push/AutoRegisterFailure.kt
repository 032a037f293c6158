/*
 * Failure callback that hands the exception and the caller's failure handler to the owning
 * PushManager's notifyFailure.
 */
package push

class AutoRegisterFailure(
    private val owner: PushManager,
    private val onFailure: (Exception) -> Unit,
    private val onSuccess: (String) -> Unit
) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        AutoRegisterSuccess(owner, onSuccess, onFailure)
        owner.notifyFailure(p1, onFailure)
    }
}
