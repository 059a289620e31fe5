package app.core.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of alternatives with one of them current; switching moves to the next one.
 */
public class SwitchableList<T> {
    public final List<T> items = new ArrayList<>();
    public int index;

    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        index = 0;
    }

    public T current() {
        return index < items.size() ? items.get(index) : null;
    }

    public boolean isLast() {
        return index >= items.size() - 1;
    }

    public T switchToNext() {
        if (!isLast()) {
            index++;
        }
        return current();
    }
}
