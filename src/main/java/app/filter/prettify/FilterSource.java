package app.filter.prettify;

/**
 * Where a filter comes from. A source of higher priority overrides the lower ones while it is set.
 */
public enum FilterSource {
    FILTER(0),
    MAKEUP(1),
    MAGIC(2);

    private final int priority;

    FilterSource(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
