/*
 * Mutable holder for one login's identity, tokens, contact details, timestamps, location, locale
 * and scope, with two enums naming the login method and scope. Every field is public and none is
 * final, so any code holding the object can change it; the constructor and the createdAt
 * initializer stamp all four dates with the current time at creation.
 */
package analytics;

import android.app.Activity;
import android.location.Location;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class LoginContext {

    public enum LoginMethod {
        password,
        one_tap_login;

        public static final class LoginMethodCompanion {
        }

        public static final LoginMethodCompanion Companion = new LoginMethodCompanion();
    }

    public enum Scope2 {
        single,
        all;

        public static final class ScopeCompanion {
        }

        public static final ScopeCompanion Companion = new ScopeCompanion();
    }

    public String deviceId;

    /**
     * Empty string, not null, until set; locale and region follow the same rule.
     */
    public String sessionId = "";

    public LoginMethod loginType;

    public String clientId;

    public String accessToken;

    public String refreshToken;

    public String phoneNumber;

    public String email;

    public int retryCount;

    public Date lastSeen;

    public Date lastUpdated;

    public Date expiresAt;

    public Date createdAt = new Date();

    public Location lastLocation;

    public String locale = "";

    public String region = "";

    public Scope2 scope;

    /**
     * Weak, so the activity can be garbage collected; readers must handle get() returning null.
     */
    public WeakReference<Activity> activityRef;

    public LoginContext() {
        lastSeen = new Date();
        lastUpdated = new Date();
        expiresAt = new Date();
    }
}
