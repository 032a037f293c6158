/*
 * Two event types, each tied to a fixed numeric code (0 or 1) that getNumber returns.
 */
package app.crashlytics.data;

import ra.g_2;

public enum EventType implements g_2 {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    private final int number;

    EventType(int n) {
        this.number = n;
    }

    public int getNumber() {
        return number;
    }
}
