package installation.id

import app.logging.LogHub
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import r9.e_2
import installations.g_2
import installations.h_2
import y7.Task
import y7.d_2

class InstallationIdProvider : FirebaseInstallationsHelper {

    private val installations: g_2 = e_2.c().b(h_2::class.java) as g_2

    /**
     * Never throws on failure. A failed lookup resumes with an empty string, so callers see ""
     * instead of an exception.
     */
    override suspend fun fetchInstallationId(): String {
        return suspendCancellableCoroutine { continuation ->
            installations.id.c(object : d_2<String> {
                override fun a(task: Task<String>) {
                    if (task.p()) {
                        // The id itself is written to the debug log.
                        LogHub.instance.debug("Get installations id succeeded: ${task.l()}")
                        continuation.resume(task.l())
                    } else {
                        LogHub.instance.debug("Get installations id failed: ${task.k()?.message}")
                        continuation.resume("")
                    }
                }
            })
        }
    }
}
