package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import push.BasePushManager

/**
 * Stores a freshly fetched FCM token as the push manager's current token.
 */
class RefreshContinuation(private val manager: BasePushManager) : SuccessContinuation<String, Void?> {
    override fun then(token: String): Task<Void?> {
        manager.putStringPref("fcm.current_token", token)
        return Tasks.forResult(null)
    }
}
