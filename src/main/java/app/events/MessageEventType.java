/*
 * Message lifecycle event names; MessageReady and MessageSuppressed carry a leading underscore, as
 * in "_message_ready", while the other three do not.
 */
package app.events;

public enum MessageEventType implements ValueProvider {

    MessageReady("_message_ready"),

    MessageOpen("message_open"),

    MessageClose("message_close"),

    MessageClick("message_click"),

    MessageSuppressed("_message_suppressed");

    private final String value;

    MessageEventType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
