/*
 * On each spring update, scales the view uniformly, in x and y, to the spring's current value.
 */
package app.utility;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Scales the view with the spring's value.
 */
public class ViewSpringListener extends SimpleSpringListener {
    public final View view;

    public ViewSpringListener(View view) {
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // A value of 1 is the view's natural size; while the spring overshoots, the view briefly
        // grows or shrinks past its target.
        float scale = (float) spring.getCurrentValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
