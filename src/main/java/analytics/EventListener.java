/*
 * Callback receiving either an InstallTask or an error message string.
 */
package analytics;

import app.install.callback.InstallTask;

public interface EventListener {

    void onEvent(InstallTask action);

    void onError(String message);
}
