/*
 * Bridges a broadcast to a suspended caller: it reads a ClientAssertion extra under the key from
 * the request's options, resumes the waiting continuation with it, then unregisters itself from
 * the token service.
 */
package app.auth4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import r10.one.auth.ClientAssertion
import r10.one.auth.SessionRequest
import r10.one.auth.TokenRequestService

/**
 * Resumes [continuation] with the assertion carried by the broadcast, then unregisters itself.
 */
internal class AssertionReceiver(
    private val request: SessionRequest,
    private val continuation: Continuation<ClientAssertion?>,
    private val tokenService: TokenRequestService,
    private val receiverRef: Ref.ObjectRef<out BroadcastReceiver>
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val assertion =
            intent?.getParcelableExtra<ClientAssertion>(request.options.assertionExtraKey)
        // A null intent or a missing extra resumes with null, and a continuation may be resumed
        // only once.
        continuation.resume(assertion)
        tokenService.unregisterReceiver(receiverRef.element)
    }
}
