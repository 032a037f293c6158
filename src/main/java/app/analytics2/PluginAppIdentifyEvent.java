/*
 * Builds a PluginNativeAppIdentify analytics event whose parameters always include the subscribe
 * flag and include the token only when one is given.
 */
package app.analytics2;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.events.AppEvent;

public final class PluginAppIdentifyEvent extends AppEvent {

    public PluginAppIdentifyEvent(String fcm, boolean subscribe) {
        super(AnalyticsEvent.PluginNativeAppIdentify, createParams(fcm, subscribe));
    }

    private static Map createParams(String fcm, boolean subscribe) {
        Map map = MapsKt.mutableMapOf(TuplesKt.to("subscribe", subscribe));
        // A null token leaves the key out, so createParams(null, true) gives just
        // {subscribe=true}.
        if (fcm != null) {
            map.put("fcm_token", fcm);
        }
        return map;
    }
}
