package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.record.widget.SlideDragHelper;

/**
 * A sheet that slides up over the page from its bottom: collapsed (4) it is out of sight,
 * expanded (3) it covers the page; while a finger drags it (1) or it settles (2), slideOffset says
 * how far up it is (0 to 1). Its callback hears each move and each new state.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public interface BottomSheetCallback {
        void onSlide(@NonNull View bottomSheet, float slideOffset);

        void onStateChanged(@NonNull View bottomSheet, int newState);
    }

    public int state = STATE_COLLAPSED;
    public float slideOffset;
    public BottomSheetCallback callback;
    public SlideDragHelper dragHelper;
    /** The sheet's view, once the layout has it. */
    public View sheet;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the sheet to the offset (0: collapsed, 1: expanded) as a finger drags it. */
    public void dragTo(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        if (sheet != null) {
            sheet.setTranslationY((1f - slideOffset) * sheet.getHeight());
            sheet.setVisibility(View.VISIBLE);
        }
        if (state != STATE_DRAGGING) {
            dispatchState(STATE_DRAGGING);
        }
        if (callback != null && sheet != null) {
            callback.onSlide(sheet, slideOffset);
        }
    }

    /** Settles the sheet expanded (3) or collapsed (4). */
    public void setState(int newState) {
        if (newState == STATE_EXPANDED || newState == STATE_COLLAPSED) {
            slideOffset = newState == STATE_EXPANDED ? 1f : 0f;
            if (sheet != null) {
                sheet.setTranslationY((1f - slideOffset) * sheet.getHeight());
                sheet.setVisibility(newState == STATE_EXPANDED ? View.VISIBLE : View.INVISIBLE);
                if (callback != null) {
                    callback.onSlide(sheet, slideOffset);
                }
            }
        }
        dispatchState(newState);
    }

    void dispatchState(int newState) {
        state = newState;
        if (callback != null && sheet != null) {
            callback.onStateChanged(sheet, newState);
        }
    }
}
