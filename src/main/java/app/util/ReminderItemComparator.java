package app.util;

import java.util.Comparator;

import app.platform.message.data.reminder.ReminderItem;

/**
 * Orders reminders by where they start in the text.
 */
public final class ReminderItemComparator implements Comparator<ReminderItem> {
    public static final ReminderItemComparator INSTANCE = new ReminderItemComparator();

    @Override
    public int compare(ReminderItem first, ReminderItem second) {
        return Integer.compare(first.start, second.start);
    }
}
