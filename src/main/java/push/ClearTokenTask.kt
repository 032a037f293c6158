/*
 * Clears the stored registration first, then asks the manager to unregister the given token if
 * needed.
 */
package push

import java.util.concurrent.Callable

class ClearTokenTask(
    private val owner: PnpPushManager,
    private val token: String
) : Callable<Void?> {
    override fun call(): Void? {
        RegistrationCache.clearCache(owner.appContext)
        owner.unregisterIfNeeded(token)
        return null
    }
}
