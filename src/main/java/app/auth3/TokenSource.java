/*
 * Supplies a token as a Task or directly, and can refresh it.
 */
package app.auth3;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    Task<String> getTokenTask();

    String getToken();

    void refreshToken();
}
