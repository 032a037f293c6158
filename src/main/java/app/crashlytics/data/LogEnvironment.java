/*
 * Four log environments, each tied to a fixed numeric code from 0 (unknown) to 3 (prod), read
 * through getNumber.
 */
package app.crashlytics.data;

import ra.g_2;

public enum LogEnvironment implements g_2 {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    private final int number;

    LogEnvironment(int n) {
        this.number = n;
    }

    public int getNumber() {
        return number;
    }
}
