package app.number.picker.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The numbers from min to max (both included) on a wheel.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    public final int min;
    public final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        return min + index;
    }
}
