/*
 * Turns the asynchronous installation ID task into a suspending call: the coroutine suspends until
 * the task's completion listener fires, then resumes with the ID on success or with an empty
 * string on failure, so callers never see an exception from the task.
 */
package installation.id

import app.logging.LogHub
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class InstallationIdProvider : FirebaseInstallationsHelper {

    /**
     * This is resolved from the default FirebaseApp when the object is built, so the app must
     * already be initialised.
     */
    private val installations: FirebaseInstallations =
        FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations

    override suspend fun fetchInstallationId(): String {
        return suspendCancellableCoroutine { continuation ->
            installations.id.addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (task.isSuccessful) {
                        LogHub.instance.debug("Get installations id succeeded: ${task.result}")
                        continuation.resume(task.result)
                    } else {
                        LogHub.instance.debug("Get installations id failed: ${task.exception?.message}")
                        // On failure the exception message is only logged and is not passed on to
                        // the caller.
                        continuation.resume("")
                    }
                }
            })
        }
    }
}
