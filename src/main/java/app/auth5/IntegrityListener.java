/*
 * Play Integrity success listener that casts the delivered result to an IntegrityTokenResponse and
 * hands it to BaseDialogFragment.handleResponse, together with the job, the resumed flag and the
 * callback given at construction.
 */
package app.auth5;

import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlinx.coroutines.Job;

public final class IntegrityListener implements OnSuccessListener<Object> {
    public final Job job;
    public final AtomicBoolean resumed;
    public final AssertionCallback callback;

    /**
     * Accepts only a ContinuationCallback, though the field is typed as the wider
     * AssertionCallback.
     */
    public IntegrityListener(Job job, AtomicBoolean resumed, ContinuationCallback callback) {
        this.job = job;
        this.resumed = resumed;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        // Any result that is not an IntegrityTokenResponse throws ClassCastException here.
        IntegrityTokenResponse integrityTokenResponse = (IntegrityTokenResponse) o;
        BaseDialogFragment.handleResponse(this.job,
                this.resumed,
                this.callback,
                integrityTokenResponse);
    }
}
