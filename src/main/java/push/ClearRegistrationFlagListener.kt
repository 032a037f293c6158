package push

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/**
 * A default completion listener which clears the flag to indicate whether
 * the fetch of FCM registration token is in progress.
 */
internal class ClearRegistrationFlagListener(private val client: BasePushManager) :
    OnCompleteListener<String> {
    /**
     * The task's outcome is not checked, so any completion clears the flag.
     */
    override fun onComplete(task: Task<String>) {
        client.tokenRequested = false
    }
}
