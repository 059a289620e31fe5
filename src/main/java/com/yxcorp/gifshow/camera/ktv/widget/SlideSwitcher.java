package com.yxcorp.gifshow.camera.ktv.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The KTV page's switch between its record choices: each child is a choice; a tap on one selects
 * it, telling the listener which choice was left and which was taken. Taps closer together than
 * the shortest interval are ignored.
 */
public class SlideSwitcher extends LinearLayout {
    public interface OnSlideSwitchListener {
        void onSwitch(int from, int to);
    }

    public OnSlideSwitchListener listener;
    public int selectedIndex = -1;
    public long minSwitchInterval;
    public long lastSwitchTime = -1;

    public SlideSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideSwitchListener(OnSlideSwitchListener listener) {
        this.listener = listener;
    }

    public void setMinSwitchInterval(long interval) {
        minSwitchInterval = interval;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> switchTo(index));
        }
    }

    /** A tap on a choice: selects it and tells the listener. */
    public void switchTo(int index) {
        long now = SystemClock.uptimeMillis();
        if (index == selectedIndex || (lastSwitchTime >= 0 && now - lastSwitchTime < minSwitchInterval)) {
            return;
        }
        lastSwitchTime = now;
        int from = selectedIndex;
        selectItem(index);
        if (listener != null) {
            listener.onSwitch(Math.max(from, 0), index);
        }
    }

    /** Shows the choice selected, without telling the listener. */
    public void selectItem(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
    }
}
