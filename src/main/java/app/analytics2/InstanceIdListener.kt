/*
 * Handles completion of an instance-id task. A failure is logged using the registrar's failure
 * text, and a successful result's token is logged as a success and passed to the optional
 * callback.
 */
package app.analytics2

import com.google.firebase.iid.InstanceIdResult
import logging.Logger2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class InstanceIdListener<TResult>(
    val registrar: TokenRegistrar,
    val callback: ((String) -> Unit)?
) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        task.run {
            if (!isSuccessful) {
                Logger2.debug("Karte.Notifications.TokenRegistrar", registrar.describeFailure(exception?.message))
                return
            }
            // A null result or null token returns without logging or calling back.
            val t = result ?: return

            t.token?.run {
                Logger2.debug("Karte.Notifications.TokenRegistrar", registrar.describeSuccess("FirebaseInstanceId.getInstanceId"))
                callback?.invoke(this)
            }
        }
    }
}
