/*
 * Single-method check that returns a boolean for an event and its LoginContext.
 */
package analytics;

import com.valvilio.tech.mobile.analytics.Event;

public interface EventFilter {
    boolean shouldTrack(Event event, LoginContext context);
}
