/*
 * Callback that gets a SignatureUtils event through onSessionEvent.
 */
package app.crashlytics.data;

public interface SessionEventCallback {
    void onSessionEvent(SignatureUtils event);
}
