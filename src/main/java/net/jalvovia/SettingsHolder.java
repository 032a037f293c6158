/*
 * Gives access to settings, typed as Body2, through getSettings.
 */
package net.jalvovia;

public interface SettingsHolder {

    public abstract Body2 getSettings();
}
