/*
 * Event of Identify type whose payload is the JSON built from the given id.
 */
package app.events;

public final class IdentifyEvent extends AppEvent {

    public IdentifyEvent(String id) {
        super(
                EventType.Identify,
                new IdentifyPayload(id).toJson()
        );
    }
}
