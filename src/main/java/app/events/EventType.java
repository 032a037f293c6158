/*
 * Fixed kinds of app event, each returning its lowercase name from getValue; for example Identify
 * gives "identify".
 */
package app.events;

public enum EventType implements ValueProvider {
    View("view"),
    Identify("identify"),
    Attribute("attribute");

    private final String value;

    EventType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
