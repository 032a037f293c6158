/*
 * Defines the four kinds of analytics event, each with a fixed event-name string that callers read
 * through ValueProvider.getValue.
 */
package app.analytics2;

import app.events.ValueProvider;

public enum AnalyticsEvent implements ValueProvider {

    MessageReached("_message_reached"),
    MessageIgnored("_message_ignored"),
    MassPushClick("mass_push_click"),
    PluginNativeAppIdentify("plugin_native_app_identify");

    private final String value;

    AnalyticsEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
