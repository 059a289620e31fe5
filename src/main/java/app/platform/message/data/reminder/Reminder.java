package app.platform.message.data.reminder;

import java.util.ArrayList;
import java.util.List;

import app.framework.im.model.reminder.At;

/**
 * The reminders (mentions) of a message.
 */
public class Reminder {
    public List<ReminderItem> items = new ArrayList<>();
    public List<At> atItems = new ArrayList<>();
}
