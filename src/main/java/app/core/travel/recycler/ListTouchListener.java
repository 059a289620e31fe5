/*
 * Used as a list's item touch listener, it hides the activity's soft keyboard when a finger first
 * goes down, and only then. It never intercepts: it always returns false, so scrolls and taps
 * still reach the list as usual.
 */
package app.core.travel.recycler;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.utility.ScreenUtils;

/**
 * Hides the activity's soft keyboard when its list is touched; the touch goes on to the list.
 */
public class ListTouchListener implements RecyclerView.OnItemTouchListener {
    public final Activity activity;

    public ListTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (activity != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ScreenUtils.hideSoftInput(activity);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
