/*
 * Holds a chat message's text and its reminders; each getter returns its field as stored, which
 * may be null.
 */
package app.platform.message.model;

import app.platform.message.data.reminder.Reminder;

/**
 * A message of a chat.
 */
public class ChatMessage {
    public String text;
    public Reminder reminder;

    public String getText() {
        return text;
    }

    public Reminder getReminder() {
        return reminder;
    }
}
