/*
 * Background job that rebuilds the push registration model for a token, saves it, and then applies
 * tags. It reads the owner's client credentials and current token and writes the new model back to
 * the owner, so it changes state shared with the manager.
 */
package push

import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable

class CacheRegistrationTask(
    private val owner: PnpPushManager,
    private val token: String
) : Callable<String> {
    /**
     * Both fields stay null, so the model and the setTags call always receive a null user id and
     * null options.
     */
    private val userId: String? = null
    private val options: Map<String, String>? = null

    override fun call(): String {
        owner.logger.debug(
            "${Thread.currentThread()} : cacheRequest() called with: accessToken = " +
                "***, userId = $userId, options = $options "
        )
        owner.logger.debug("registrationModel = ${owner.registrationModel}")
        owner.registrationModel = RegistrationModel(
            token,
            owner.pnpClientId,
            owner.pnpClientSecret,
            userId,
            owner.getCurrentToken(),
            options
        )
        owner.logger.debug("registrationModel = ${owner.registrationModel}")
        owner.registrationModel?.let { RegistrationCache.saveModel(owner.appContext, it) }
        return owner.setTags(options, token, userId)
    }
}
