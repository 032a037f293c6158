/*
 * Native app lifecycle events, each giving its snake_case name from getValue; for example
 * NativeAppForeground gives "native_app_foreground" and NativeAppRenewVisitorId gives
 * "native_app_renew_visitor_id".
 */
package app.events;

public enum NativeAppEventType implements ValueProvider {
    NativeAppInstall("native_app_install"),
    NativeAppUpdate("native_app_update"),
    NativeAppOpen("native_app_open"),
    NativeAppForeground("native_app_foreground"),
    NativeAppBackground("native_app_background"),
    NativeAppRenewVisitorId("native_app_renew_visitor_id");

    private final String value;

    NativeAppEventType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
