package prettify.option;

/**
 * An option a caller opens the prettify panel with: its type (4: a filter, by id in value) and
 * whether it applies at once.
 */
public class FilterOptionEvent {
    public final int type;
    public final float value;
    public final boolean applyNow;

    public FilterOptionEvent(int type, float value, boolean applyNow) {
        this.type = type;
        this.value = value;
        this.applyNow = applyNow;
    }
}
