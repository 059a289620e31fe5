package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import me.everything.android.ui.overscroll.adapters.HorizontalScrollViewOverScrollDecorAdapter;

/**
 * Stand-in for the over-scroll bounce library's decorator (an AAR not served here): a drag past
 * the view's start or end moves it by a third of the drag, and it springs back on release.
 */
public class HorizontalOverScrollBounceEffectDecorator implements View.OnTouchListener {
    public final HorizontalScrollViewOverScrollDecorAdapter adapter;
    public float downX;

    public HorizontalOverScrollBounceEffectDecorator(HorizontalScrollViewOverScrollDecorAdapter adapter) {
        this.adapter = adapter;
        adapter.view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        HorizontalScrollView view = adapter.view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if ((dx > 0 && adapter.isInAbsoluteStart()) || (dx < 0 && adapter.isInAbsoluteEnd())) {
                    view.setTranslationX(dx / 3);
                    return true;
                }
                break;
            default:
                view.animate().translationX(0).setDuration(200).start();
                break;
        }
        return false;
    }
}
