package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * The game zone's tab strip: its tabs remember whether their show was logged, its texts may take
 * a colour list, and it tells which of its tabs are in view.
 */
public class GameZonePagerSlidingTabStrip extends PagerSlidingTabStrip {
    /** Told of each tab that is in view when the strip reports. */
    public interface OnChildShowListener {
        void onChildShow(int index, View child);
    }

    /** A tab of the strip with a text title. */
    public static class Tab extends PagerSlidingTabStrip.Tab {
        public boolean logged;

        public Tab(String tabId, CharSequence title) {
            super(tabId, title);
        }
    }

    /** A tab of the strip with its own view. */
    public static class GameZoneTab extends Tab {
        public GameZoneTab(String tabId, View view) {
            super(tabId, (CharSequence) null);
            this.tabView = view;
            this.view = view;
        }
    }

    public OnChildShowListener childShowListener;
    public ColorStateList textColors;

    public GameZonePagerSlidingTabStrip(Context context) {
        super(context);
    }

    public GameZonePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildShowListener(OnChildShowListener listener) {
        childShowListener = listener;
    }

    public void setTextColor(ColorStateList colors) {
        textColors = colors;
        for (int i = 0; i < getTabsContainer().getChildCount(); i++) {
            if (getTabsContainer().getChildAt(i) instanceof TextView) {
                ((TextView) getTabsContainer().getChildAt(i)).setTextColor(colors);
            }
        }
    }

    /** Tells the listener of every tab now in view. */
    public void reportChildShow() {
        if (childShowListener == null) {
            return;
        }
        Rect visible = new Rect();
        for (int i = 0; i < getTabsContainer().getChildCount(); i++) {
            View child = getTabsContainer().getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getLocalVisibleRect(visible)) {
                childShowListener.onChildShow(i, child);
            }
        }
    }
}
