package com.kwai.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame around a scrolling view: pulling down past a threshold while the view is at its top
 * starts a refresh and tells the listeners; setRefreshing(false) ends it.
 */
public class RefreshLayout extends FrameLayout {
    /** Told when the user pulls to refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told when the layout starts or ends refreshing. */
    public interface OnRefreshStatusListener {
        void onRefreshStatusChanged(boolean refreshing);
    }

    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private OnRefreshStatusListener statusListener;
    private boolean showRefreshView = true;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;
    private final int threshold;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Whether a pull shows the refresh (and refreshes): off while more is appended under the list. */
    public void setShowRefreshView(boolean show) {
        showRefreshView = show;
    }

    public void setOnRefreshStatusListener(OnRefreshStatusListener listener) {
        statusListener = listener;
    }

    public void addRefreshListener(OnRefreshListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRefreshListener(OnRefreshListener listener) {
        listeners.remove(listener);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or ends the refreshing state; the listeners are told only of a pull. */
    public void setRefreshing(boolean refreshing) {
        boolean changed = this.refreshing != refreshing;
        this.refreshing = refreshing;
        if (changed && statusListener != null) {
            statusListener.onRefreshStatusChanged(refreshing);
        }
    }

    /** The last child, or the list it wraps in a frame for its tips (EmptyStateBinder), which tells whether it is scrolled. */
    private View target() {
        View last = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        Object list = last == null ? null : last.getTag(com.smile.gifmaker.R.id.tips_state);
        return list instanceof View ? (View) list : last;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || !showRefreshView) {
            return false;
        }
        View target = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > threshold / 4f && (target == null || !target.canScrollVertically(-1))) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // a pull that no child took (a gap, an empty list) comes here without the intercept
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && ev.getY() - downY >= threshold && !refreshing) {
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                    for (OnRefreshListener listener : new ArrayList<>(listeners)) {
                        listener.onRefresh();
                    }
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                return true;
            default:
                return true;
        }
    }
}
