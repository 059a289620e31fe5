package app.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.helper.CommonHelper;

/**
 * Animator helpers of the game video pages.
 */
public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** The animator in a set that starts after the delay. */
    public static AnimatorSet animatorSetWithDelay(ValueAnimator animator, long delay) {
        return CommonHelper.animatorSetWithDelay(animator, delay);
    }
}
