/*
 * Bridges the callback-based push unregister call into a suspension, then emits one Unit. On
 * success the stored token is cleared and the coroutine resumes. On failure it resumes with the
 * exception, so nothing is emitted and the error propagates to the caller. An empty stored token
 * resumes at once without calling the push manager.
 */
package pnp

import app.logging.LogHub
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PnpUnregisterCollector(private val owner: PushTokenRepository) {
    suspend fun collect(collector: FlowCollector<Unit>) {
        // Each path resumes the continuation once: the success callback, the error callback, or
        // the empty-token branch.
        suspendCancellableCoroutine<Unit> { cont ->
            val token = owner.prefHelper.getPushAccessToken()
            if (!token.isEmpty()) {
                owner.pushManager.unregister(
                    token = token,
                    success = {
                        LogHub.instance.info("Pnp unregistered successfully")
                        owner.prefHelper.setPushAccessToken("")
                        cont.resume(Unit)
                    },
                    error = { e ->
                        LogHub.instance.logWithCause(e, "Pnp unregistered error: $e")
                        cont.resumeWithException(e)
                    },
                )
            } else {
                // Nothing registered, nothing to unregister
                cont.resume(Unit)
            }
        }

        // This is reached only after a normal resume, never after the error callback.
        collector.emit(Unit)
    }
}
