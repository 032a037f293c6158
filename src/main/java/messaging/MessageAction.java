/*
 * Two message actions, each holding a fixed lowercase string that getValue returns, such as
 * "message_ignore" for MESSAGE_IGNORE.
 */
package messaging;

public enum MessageAction {
    MESSAGE_CLICK("message_click"),
    MESSAGE_IGNORE("message_ignore");

    public static final MessageActionCompanion Companion = new MessageActionCompanion();

    public static final class MessageActionCompanion {
    }

    private final String value;


    MessageAction(String action) {
        this.value = action;
    }


    public String getValue() {
        return value;
    }
}
