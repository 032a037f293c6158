/*
 * Asks the owner to unregister, if needed, using the stored model's access token, and always
 * returns null.
 */
package push

import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable

internal class UnregisterTask(
    private val owner: PnpPushManager,
    private val model: RegistrationModel
) : Callable<Any?> {
    override fun call(): Any? {
        val token = model.accessToken
        owner.unregisterIfNeeded(token)
        return null
    }
}
