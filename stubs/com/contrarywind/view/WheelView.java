package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Stand-in for a wheel picker view (an AAR, not served here): shows the selected item of its
 * adapter with the label after it.
 */
public class WheelView extends TextView {
    private WheelAdapter<?> adapter;
    private String label = "";
    private int currentItem;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        this.label = label;
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            setText(adapter.getItem(index) + label);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
