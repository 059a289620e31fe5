package app.platform.message.data.reminder;

/**
 * A reminder in a message's text: type 1 and 3 mention everyone, type 2 one user.
 */
public class ReminderItem {
    public int type;
    public int start;
    public int length;
    public String userId;
    public String userName;
}
