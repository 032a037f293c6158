package push

import y7.Task

/**
 * A default completion listener which clears the flag to indicate whether
 * the fetch of FCM registration token is in progress.
 */
internal class ClearRegistrationFlagListener(private val client: BasePushManager) :
    y7.d_2 {
    /**
     * The task's outcome is not checked, so any completion clears the flag.
     */
    override fun a(task: Task<*>) {
        client.tokenRequested = false
    }
}
