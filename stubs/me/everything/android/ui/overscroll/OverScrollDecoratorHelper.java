package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the over-scroll bounce library's helper (an AAR not served here): a drag past a list's start or end moves the list by a third of the drag, and it
 * springs back on release.
 */
public final class OverScrollDecoratorHelper {
    private OverScrollDecoratorHelper() {
    }

    /** Sets the bounce up on the list; orientation 1 horizontal, else vertical. */
    public static void setUpOverScroll(RecyclerView view, int orientation) {
        boolean horizontal = orientation == 1;
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new View.OnTouchListener() {
            float start;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float position = horizontal ? event.getX() : event.getY();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        start = position;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float drag = position - start;
                        int direction = drag > 0 ? -1 : 1;
                        boolean atEdge = horizontal ? !v.canScrollHorizontally(direction) : !v.canScrollVertically(direction);
                        float offset = atEdge ? drag / 3 : 0;
                        if (horizontal) {
                            v.setTranslationX(offset);
                        } else {
                            v.setTranslationY(offset);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().translationX(0).translationY(0).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
