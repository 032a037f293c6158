/*
 * Decides whether an installation entry's auth token needs refreshing, treating an empty token or
 * one within an hour of expiry as expired.
 */
package installations;

import android.text.TextUtils;

import app.data.DataHelper;

import store.InstallationEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final DataHelper store;
    public static TokenValidator sInstance;

    public TokenValidator(DataHelper store) {
        this.store = store;
    }

    public final boolean isExpired(InstallationEntry entry) {
        if (TextUtils.isEmpty(entry.authToken)) return true;
        // Example: a token created at 1000 s with a 3600 s lifetime expires at 4600; at 1000 s the
        // test 4600 < 4600 is false, and from one second later the token counts as expired.
        long expirySeconds = entry.tokenCreationSeconds + entry.expiresInSeconds;
        long timeMs = System.currentTimeMillis();
        // Counts as expired once less than an hour of validity remains.
        return expirySeconds < TimeUnit.MILLISECONDS.toSeconds(timeMs) + ONE_HOUR_SECONDS;
    }

}
