/*
 * A context-available listener that runs the main activity's injection. BaseActivity registers it
 * in its constructor. On the first callback it sets the activity's injected flag and passes the
 * activity to the component's onReady.
 */
package app.main.state;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity;

/** Injects the main activity once, when its context becomes available. */
public final class ActivityInjector implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ActivityInjector(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final BaseActivity activity = this.activity;
        if (activity.injected) return;
        // The flag is set before onReady runs, so a later callback returns early. The casts
        // require the activity to be a MainActivity and its component to implement
        // MainActivityCallback.
        activity.injected = true;
        ((MainActivityCallback) activity.generatedComponent()).onReady((MainActivity) activity);
    }
}
