package experiment;

import org.json.JSONException;

public abstract class RemoteConfig {
    public static RemoteConfig instance;

    public enum Environment {
        TESTING,
        RUNNING,
    }

    /**
     * Implementations may throw JSONException; callers must handle or propagate it.
     */
    public abstract String readString(String id) throws JSONException;
}
