package installation.id

import app.logging.LogHub
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import r9.e_2
import installations.g_2
import installations.h_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class InstallationIdProvider : FirebaseInstallationsHelper {

    private val installations: g_2 = e_2.c().b(h_2::class.java) as g_2

    /**
     * Never throws on failure. A failed lookup resumes with an empty string, so callers see ""
     * instead of an exception.
     */
    override suspend fun fetchInstallationId(): String {
        return suspendCancellableCoroutine { continuation ->
            installations.id.addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (task.isSuccessful) {
                        // The id itself is written to the debug log.
                        LogHub.instance.debug("Get installations id succeeded: ${task.result}")
                        continuation.resume(task.result)
                    } else {
                        LogHub.instance.debug("Get installations id failed: ${task.exception?.message}")
                        continuation.resume("")
                    }
                }
            })
        }
    }
}
