package app.framework.im.model.reminder;

/**
 * A mention in a message: where it starts, its length, and whom it names.
 */
public class At {
    public int start;
    public int length;
    public String userId;
    public String name;
}
