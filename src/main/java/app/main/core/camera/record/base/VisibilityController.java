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
        // A fade still running (a hide not yet ended) gives way to this call.
        view.animate().cancel();
        view.setAlpha(1f);
        if (view.getVisibility() != visibility) {
            if (animation != null) {
                Runnable end = () -> {
                    view.setVisibility(visibility);
                    view.setAlpha(1f);
                    if (callback != null) {
                        callback.run();
                    }
                };
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setDuration(animation.duration).withEndAction(end);
                } else {
                    view.animate().alpha(0f).setDuration(animation.duration).withEndAction(end);
                }
                return;
            }
            view.setVisibility(visibility);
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
