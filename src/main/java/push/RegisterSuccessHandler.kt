/*
 * After a successful registration, saves the token and user id, then fetches the push type in the
 * background with the model's access token, passing the outcome to onFinished.
 */
package push

import com.valvilio.tech.mobile.push.model.RegistrationModel

class RegisterSuccessHandler(
        private val manager: PnpPushManager,
        private val model: RegistrationModel,
        private val onFinished: (Boolean, Exception?) -> Unit
) : (String) -> Unit {
    override fun invoke(result: String) {
        manager.saveRegistration(result, model.userIdentifier)

        BackgroundRunner.runInBackground(PushTypeFetchTask(manager, model.accessToken),
                TokenReceivedHandler(manager, onFinished),
                RegistrationErrorHandler(manager, onFinished))
    }
}
