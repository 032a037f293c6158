/*
 * Handles completion of a messaging token task. A failure logs the registrar's failure text with
 * the exception message, and a non-null token is logged as a success and handed to the optional
 * callback.
 */
package app.analytics2

import logging.Logger2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class TokenStringListener<TResult>(
    val registrar: TokenRegistrar,
    val callback: ((String) -> Unit)?
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        task.run {
            if (!isSuccessful) {
                Logger2.debug("Karte.Notifications.TokenRegistrar", registrar.describeFailure("FirebaseMessaging.getToken", "Could not get", exception?.message))
                return
            }
            // A null result returns silently, with no log and no callback.
            val token = result ?: return

            Logger2.debug("Karte.Notifications.TokenRegistrar", registrar.describeSuccess("FirebaseMessaging.getToken"))
            callback?.invoke(token)
        }
    }
}
