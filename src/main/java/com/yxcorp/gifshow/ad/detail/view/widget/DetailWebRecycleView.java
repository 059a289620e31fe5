package com.yxcorp.gifshow.ad.detail.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of an ad's landing page: a listener sees each touch first and may take it.
 */
public class DetailWebRecycleView extends RecyclerView {
    /** Sees a touch before the list; true takes it from the list. */
    public interface InterceptTouchListener {
        boolean onInterceptTouch(MotionEvent event);
    }

    public InterceptTouchListener interceptTouchListener;

    public DetailWebRecycleView(Context context) {
        super(context);
    }

    public DetailWebRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchListener(InterceptTouchListener listener) {
        interceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptTouchListener != null && interceptTouchListener.onInterceptTouch(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
