/*
 * The hook that the activity's generated component implements; ActivityInjector calls onReady with
 * the activity after its first context-available callback.
 */
package app.main.state;

import jp.co.valvilio.health.android.presentation.ui.main.MainActivity;

public interface MainActivityCallback {
    void onReady(MainActivity mainActivity);
}
