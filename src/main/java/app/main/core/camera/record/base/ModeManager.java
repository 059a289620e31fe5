/*
 * Holds the lock flag for mode changes and one AnimationHelper. The helper fades a view in or out
 * using the given animator's duration and the given interpolator and end action.
 */
package app.main.core.camera.record.base;

import android.view.View;
import android.view.animation.Interpolator;

import app.shared.anim.VisibilityAnimator;

/**
 * The record page's modes: whether they are locked (a recording goes on), and how its entries fade
 * in and out as the modes change.
 */
public class ModeManager {
    public boolean locked;
    public final AnimationHelper animationHelper = new AnimationHelper();

    public AnimationHelper getAnimationHelper() {
        return animationHelper;
    }

    public static class AnimationHelper {
        public void animateVisibility(View view, int visibility, VisibilityAnimator animator, Interpolator interpolator, Runnable end) {
            if (view == null) {
                return;
            }
            // To fade in, the view is made visible at alpha 0 first, so it appears transparent and
            // rises to full alpha.
            if (visibility == View.VISIBLE) {
                view.setVisibility(visibility);
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(animator.duration).setInterpolator(interpolator).withEndAction(end);
            } else {
                // To fade out, the view stays visible until alpha reaches 0; then the visibility
                // is applied and alpha is reset to 1, so the next fade-in starts from a known
                // value. The end action runs last.
                view.animate().alpha(0f).setDuration(animator.duration).setInterpolator(interpolator).withEndAction(() -> {
                    view.setVisibility(visibility);
                    view.setAlpha(1f);
                    if (end != null) {
                        end.run();
                    }
                });
            }
        }
    }
}
