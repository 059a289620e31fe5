package app.signal;

/**
 * A conversation's row: its target, target type, category and sub-biz.
 */
public class ChatRecord {
    public String target;
    public int targetType;
    public int category;
    public String subBiz;

    public ChatRecord(String target, int targetType, int category) {
        this.target = target;
        this.targetType = targetType;
        this.category = category;
    }
}
