/*
 * Applies the stored model's options and user identifier as tags using its access token, and
 * returns the result of setTags.
 */
package push

import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable

internal class RegistrationFetchTask(
    private val owner: PnpPushManager,
    private val model: RegistrationModel
) : Callable<String> {
    override fun call(): String {
        val token = model.accessToken
        return owner.setTags(model.options, token, model.userIdentifier)
    }
}
