package app.signal;

/**
 * A conversation a change names: its target, target type and category.
 */
public class ChatTarget {
    public final String target;
    public final int targetType;
    public final int category;

    public ChatTarget(String target, int targetType, int category) {
        this.target = target;
        this.targetType = targetType;
        this.category = category;
    }

    public String getTarget() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getCategory() {
        return category;
    }
}
