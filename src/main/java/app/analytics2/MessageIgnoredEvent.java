/*
 * Builds a MessageIgnored analytics event. The raw parameter map and both message identifiers go
 * to EventParams.build, and its result becomes the event parameters.
 */
package app.analytics2;

import java.util.Map;

import app.events.AppEvent;
import fitness2.EventParams;

public final class MessageIgnoredEvent extends AppEvent {

    public MessageIgnoredEvent(Map param, String message_id, String message_type) {
        super(AnalyticsEvent.MessageIgnored, EventParams.build(param, message_id, message_type));
    }
}
