package com.kwai.library.widget.imageview.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view over a list of photos that takes their scale gestures: its helper hears a tap, and a
 * double tap as a scale animation's start and end (at the tap's point).
 */
public class PhotosScaleHelpView extends View {
    /** Told of the gestures over the photos. */
    public interface ScaleHelper {
        void onColorChange(int color);

        boolean onCanScale(float dx, float dy);

        void onAnimationStart(float x, float y);

        void onSingleTap(View view, int x, int y);

        void onAnimationEnd(float scale, float offset);

        void onAnimationUpdate(float scale, float offset);
    }

    private ScaleHelper helper;
    private View specialView;
    private long lastTapTime;

    public PhotosScaleHelpView(Context context) {
        super(context);
    }

    public PhotosScaleHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalPhotosScaleHelper(ScaleHelper helper) {
        this.helper = helper;
    }

    /** The view the gestures act on (the photos' list). */
    public void setSpecialView(View view) {
        this.specialView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (helper == null || event.getAction() != MotionEvent.ACTION_UP) {
            return helper != null;
        }
        long now = event.getEventTime();
        if (lastTapTime > 0 && now - lastTapTime < 300 && helper.onCanScale(event.getX(), event.getY())) {
            lastTapTime = 0;
            helper.onAnimationStart(event.getX(), event.getY());
            helper.onAnimationEnd(1.0F, 0);
        } else {
            lastTapTime = now;
            helper.onSingleTap(specialView != null ? specialView : this, (int) event.getX(), (int) event.getY());
        }
        return true;
    }
}
