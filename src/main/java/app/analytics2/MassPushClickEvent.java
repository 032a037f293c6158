/*
 * Wraps a caller-supplied parameter map as an analytics event of kind MassPushClick, passing the
 * map through as it is.
 */
package app.analytics2;

import java.util.Map;

import app.events.AppEvent;

public final class MassPushClickEvent extends AppEvent {

    public MassPushClickEvent(Map<String, ? extends Object> param) {
        super(AnalyticsEvent.MassPushClick, param);
    }
}
