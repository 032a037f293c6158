package app.analytics2

import logging.Logger2
import y7.Task
import y7.d_2

class TokenStringListener<TResult>(
    val registrar: TokenRegistrar,
    val callback: ((String) -> Unit)?
) : d_2<String> {

    /**
     * A false p() logs the failure and stops; a null l() returns without logging, so callback runs
     * only with a token.
     */
    override fun a(task: Task<String>) {
        task.run {
            if (!p()) {
                Logger2.debug("Karte.Notifications.TokenRegistrar", registrar.describeFailure("FirebaseMessaging.getToken", "Could not get", k()?.message))
                return
            }
            val token = l() ?: return

            Logger2.debug("Karte.Notifications.TokenRegistrar", registrar.describeSuccess("FirebaseMessaging.getToken"))
            callback?.invoke(token)
        }
    }
}
