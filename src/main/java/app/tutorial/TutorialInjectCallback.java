/*
 * Context-available listener that injects a HiltActivity through Hilt once. On the first call it
 * marks the activity injected, casts its generated component to ActivityInjector and calls
 * injectActivity. The cast to TutorialActivity requires the activity to be one.
 */
package app.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialActivity;

public final class TutorialInjectCallback implements OnContextAvailableListener {

    public final HiltActivity activity;

    public TutorialInjectCallback(HiltActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ActivityInjector injector = (ActivityInjector) hiltActivity.generatedComponent();
            TutorialActivity tutorialActivity = (TutorialActivity) hiltActivity;
            injector.injectActivity();
        }
    }
}
