/*
 * Bridges AssertionCallback to a Kotlin coroutine: the held continuation is resumed with whatever
 * assertion onAssertion receives.
 */
package app.auth5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import r10.one.auth.ClientAssertion;

public final class ContinuationCallback implements AssertionCallback {
    public final Continuation<ClientAssertion> continuation;

    public ContinuationCallback(Continuation<ClientAssertion> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAssertion(ClientAssertion assertion) {
        // Resumes the suspended caller, handing it the assertion as its result.
        continuation.resumeWith(assertion);
    }
}
