package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for material's AppBarLayout (an AAR not served here): a vertical bar whose leading
 * children marked scrollable (SCROLL_FLAG_SCROLL) can scroll away. Collapsing and expanding move
 * the bar up by its scroll range or back, and each move is told to the offset listeners.
 */
public class AppBarLayout extends LinearLayout implements CoordinatorLayout.AttachedBehavior {
    public static final int SCROLL_FLAG_SCROLL = 1;

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private Behavior behavior;
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public Behavior getBehavior() {
        if (behavior == null) {
            behavior = new Behavior();
            behavior.appBar = this;
        }
        return behavior;
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        // Ignores animate and jumps at once, where material animates the move when animate is
        // true.
        setOffset(expanded ? 0 : -getTotalScrollRange());
    }

    /** The height the scrollable leading children can scroll away. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Stops only at a child without the scroll flag; material also ends at an
            // exit-until-collapsed child, less that child's minimum height.
            if (!(params instanceof LayoutParams) || (((LayoutParams) params).scrollFlags & SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            range += child.getHeight() + ((LayoutParams) params).topMargin + ((LayoutParams) params).bottomMargin;
        }
        return range;
    }

    void setOffset(int newOffset) {
        offset = newOffset;
        setTranslationY(newOffset);
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, newOffset);
        }
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * Defaults to 0 here, so a child scrolls away only once its flags are set; material
         * defaults it to SCROLL_FLAG_SCROLL.
         */
        int scrollFlags;

        public LayoutParams(Context context, AttributeSet attrs) {
            // Reads no scroll flags from the attributes, unlike material, so flags set in layout
            // XML are lost.
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }

        public int getScrollFlags() {
            return scrollFlags;
        }
    }

    /** Moves its bar up or down in the coordinator. */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        AppBarLayout appBar;

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public boolean setTopAndBottomOffset(int offset) {
            if (appBar == null || appBar.offset == offset) {
                return false;
            }
            appBar.setOffset(offset);
            return true;
        }

        public int getTopAndBottomOffset() {
            return appBar != null ? appBar.offset : 0;
        }
    }
}
