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
            view.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(animator.duration).setInterpolator(interpolator);
            }
            if (end != null) {
                end.run();
            }
        }
    }
}
