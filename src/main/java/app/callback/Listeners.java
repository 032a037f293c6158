/*
 * Namespace for callback interfaces; Callback2 signals a result with no data.
 */
package app.callback;

public interface Listeners {
    public interface Callback2 {
        void onResult();
    }
}
