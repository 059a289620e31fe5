/*
 * Shows a list's items on a wheel, reading the given list itself, so later changes to it show
 * through.
 */
package app.number.picker.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * The items of a list on a wheel.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    public final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside 0 to size minus one throws from List.get.
        return items.get(index);
    }
}
