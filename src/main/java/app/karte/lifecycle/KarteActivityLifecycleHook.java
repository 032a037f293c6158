/*
 * On each activity resume, hands the activity to the lifecycle handler's g. Any exception is
 * caught and logged, so it never propagates out of onResume.
 */
package app.karte.lifecycle;

import android.app.Activity;

import logging.h_2;

public final class KarteActivityLifecycleHook extends pe.a_2 {
    public final ue.a_2 lifecycleHandler;

    public KarteActivityLifecycleHook(ue.a_2 aTLifecycleHandler) {
        this.lifecycleHandler = aTLifecycleHandler;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            this.lifecycleHandler.g(activity);
        } catch (Exception e) {
            // The tag and message name the resume callback, which helps when reading the logs.
            h_2.b("Karte.ATLifecycleHook", "Failed to handle lifecycle: android.app.Activity#onResume", e);
        }
    }
}
