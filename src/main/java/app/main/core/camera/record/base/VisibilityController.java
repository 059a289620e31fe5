package app.main.core.camera.record.base;

import android.view.View;

import core.view.VisibilityAnimation;

/**
 * Shows and hides the record page's views, fading them as the animation says.
 */
public class VisibilityController {
    public void setVisibility(View view, int visibility, VisibilityAnimation animation, Runnable callback, Object extra) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            if (visibility == View.VISIBLE && animation != null) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(animation.duration);
            }
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Fades the view to the visibility; the listener hears the end. */
    public void animateVisibility(View view, int visibility, Runnable listener) {
        setVisibility(view, visibility, new VisibilityAnimation(), listener, null);
    }
}
