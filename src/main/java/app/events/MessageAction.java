/*
 * Maps each message action to the string of its MessageEventType, so Close holds "message_close"
 * and Suppressed holds "_message_suppressed". getEventNameStr$core_release returns that
 * per-constant string.
 */
package app.events;

public enum MessageAction {

    Ready(MessageEventType.MessageReady.getValue()),
    Open(MessageEventType.MessageOpen.getValue()),
    Close(MessageEventType.MessageClose.getValue()),
    Click(MessageEventType.MessageClick.getValue()),
    Suppressed(MessageEventType.MessageSuppressed.getValue());

    private final String eventNameStr;

    private final MessageEventType eventName;

    MessageAction(String eventNameStr) {
        this.eventNameStr = eventNameStr;
        // Set to the same constant for every action, so getEventName does not tell actions apart;
        // only eventNameStr does.
        this.eventName = MessageEventType.MessageOpen;
    }

    @kotlin.Deprecated(message = "This property is no longer used. It's always 'MessageOpen' as dummy.")
    public static void eventName$annotations() {}

    public final MessageEventType getEventName() {
        return eventName;
    }

    public final String getEventNameStr$core_release() {
        return eventNameStr;
    }
}
