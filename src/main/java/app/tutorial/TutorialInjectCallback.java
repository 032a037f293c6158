package app.tutorial;

import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialActivity;

/**
 * The HiltActivity constructor registers this; a() injects the activity the first time it runs.
 */
public final class TutorialInjectCallback implements d.b_2 {

    public final HiltActivity activity;

    public TutorialInjectCallback(HiltActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void a() {
        HiltActivity hiltActivity = this.activity;
        // Later calls find the flag set and do nothing.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ActivityInjector injector = (ActivityInjector) hiltActivity.f();
            TutorialActivity tutorialActivity = (TutorialActivity) hiltActivity;
            injector.injectActivity();
        }
    }
}
