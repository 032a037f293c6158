/*
 * Logger tagged "Analytics"; each instance reads the static enabled2 flag once when constructed,
 * so later changes to the flag affect only loggers created afterwards.
 */
package analytics;

import app.logcat.TagLogger;

public final class AnalyticsLogger extends TagLogger {

    public AnalyticsLogger() {
        super("Analytics");
        setEnabled(enabled2);
    }

    public static boolean enabled2;
}
