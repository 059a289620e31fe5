package app.framework.im.message;

import app.platform.message.data.reminder.Reminder;
import app.platform.message.model.ChatMessage;

/**
 * A message of the app's chats: who sent it, to what target (0 a user, others a group).
 */
public class KwaiMessage extends ChatMessage {
    public String sender;
    public String target;
    public int targetType;

    public String getSender() {
        return sender;
    }

    public String getTarget() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }

    public Reminder getReminders() {
        return getReminder();
    }
}
