/*
 * Keeps a strip of tabs whose selection is held as a view id, not a position. selectTab stores the
 * id, updateTabs marks the child with that id selected and colours each TextView child, and onDraw
 * paints an indicator bar under the selected child. Each added child gets a click listener that
 * selects it while the strip is enabled, and the listener is told only when the id actually
 * changes.
 */
package com.yxcorp.gifshow.camera.record.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The record page's strip of record mode tabs: a tapped tab (or one selected by id) is selected,
 * shown in the selected colour with the indicator under it, and the listener is told.
 */
public class CameraScrollTabViewGroup extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int tabId);
    }

    /** The strip is being dragged between tabs. */
    public boolean sliding;
    /** The strip's tabs are moving (a tab switch animates). */
    public boolean moving;
    /**
     * NO_ID means nothing is selected, and onDraw then draws no indicator.
     */
    public int selectedTabId = View.NO_ID;
    public int selectedTextColor = 0xFFFFFFFF;
    public int normalTextColor = 0x99FFFFFF;
    public OnTabSelectedListener listener;
    public final Paint indicatorPaint = new Paint();
    public float indicatorHeight;
    public float indicatorOffset;
    public float indicatorWidthRatio = 1f;

    public CameraScrollTabViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
    }

    public void setSelectedTextColor(int colorRes) {
        // Takes a colour resource id and resolves it, unlike setIndicator, which takes the colour
        // itself.
        selectedTextColor = getResources().getColor(colorRes);
        updateTabs();
    }

    /** The indicator: its height (dp), offset and width ratio, and colour. */
    public void setIndicator(float heightDp, float offset, float widthRatio, int color) {
        // Height is converted from dp to pixels, e.g. 2 dp at density 3 gives 6 px; the offset is
        // used as given, in pixels above the strip's bottom edge.
        indicatorHeight = heightDp * getResources().getDisplayMetrics().density;
        indicatorOffset = offset;
        indicatorWidthRatio = widthRatio;
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnTabSelected(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Replaces any click listener the child already had; taps on a disabled strip are ignored.
        child.setOnClickListener(v -> {
            if (isEnabled()) {
                selectTab(v.getId());
            }
        });
        updateTabs();
    }

    public void selectTab(int tabId) {
        // Selecting the already selected id still refreshes the tabs but does not call the
        // listener.
        boolean changed = tabId != selectedTabId;
        selectedTabId = tabId;
        updateTabs();
        if (changed && listener != null) {
            listener.onTabSelected(tabId);
        }
    }

    void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child.getId() == selectedTabId);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(child.isSelected() ? selectedTextColor : normalTextColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = selectedTabId == View.NO_ID ? null : findViewById(selectedTabId);
        // The height stays 0 until setIndicator gives a positive one, so no bar is drawn before
        // that.
        if (selected != null && indicatorHeight > 0) {
            // The bar is centred under the tab: a 200 px tab with ratio 0.5 gives width 100 and
            // left at the tab's left plus 50.
            float width = selected.getWidth() * indicatorWidthRatio;
            float left = selected.getLeft() + (selected.getWidth() - width) / 2;
            float bottom = getHeight() - indicatorOffset;
            canvas.drawRect(left, bottom - indicatorHeight, left + width, bottom, indicatorPaint);
        }
    }
}
