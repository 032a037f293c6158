package app.auth5

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Asks Play Integrity for a token over [nonce] and hands it to the callback as a client
 * assertion. A failure, or no answer within [timeout] seconds (0: no limit), gives null.
 */
class AssertionRequest(
    private val context: Context,
    private val nonce: String,
    private val cloudProjectNumber: Long?,
    private val timeout: Int
) {
    fun request(callback: ContinuationCallback) {
        val resumed = AtomicBoolean(false)
        val job: Job = if (timeout > 0) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(timeout * 1000L)
                if (resumed.compareAndSet(false, true)) callback.onAssertion(null)
            }
        } else {
            Job()
        }
        val builder = IntegrityTokenRequest.builder().setNonce(nonce)
        cloudProjectNumber?.let { builder.setCloudProjectNumber(it) }
        IntegrityManagerFactory.create(context.applicationContext)
            .requestIntegrityToken(builder.build())
            .addOnSuccessListener(IntegrityListener(job, resumed, callback))
            .addOnFailureListener {
                if (resumed.compareAndSet(false, true)) {
                    job.cancel()
                    callback.onAssertion(null)
                }
            }
    }
}
