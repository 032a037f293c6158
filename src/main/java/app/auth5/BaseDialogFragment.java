package app.auth5;

import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Job;
import r10.one.auth.ClientAssertion;

/**
 * Turns a Play Integrity token response into a client assertion for an AssertionRequest.
 */
public final class BaseDialogFragment {

    /** Client assertion type under which the Play Integrity token is sent. */
    public static final String ASSERTION_TYPE = "play_integrity";

    private BaseDialogFragment() {
    }

    /**
     * Only the first of response, failure and timeout resumes the callback; the timeout job is
     * cancelled.
     */
    public static void handleResponse(Job job, AtomicBoolean resumed, AssertionCallback callback,
            IntegrityTokenResponse response) {
        if (resumed.compareAndSet(false, true)) {
            job.cancel(null);
            callback.onAssertion(new ClientAssertion(ASSERTION_TYPE, response.token()));
        }
    }
}
