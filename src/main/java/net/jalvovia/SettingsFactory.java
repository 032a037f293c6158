/*
 * Each create call returns a new ConnectionSettings built with capacity 8.
 */
package net.jalvovia;

public final class SettingsFactory {

    public static ConnectionSettings create() {
        return new ConnectionSettings(8);
    }
}
