/*
 * Success callback that registers a non-null token through the owning PushManager with the
 * caller's handlers and ignores a null one.
 */
package push

class AutoRegisterSuccess(
    private val owner: PushManager,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        p1?.let { owner.register(it, onSuccess, onFailure) }
    }
}
