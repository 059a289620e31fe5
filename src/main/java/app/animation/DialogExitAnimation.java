/*
 * Builds a dialog's exit animator, the exact reverse of the enter one: alpha goes from 1 to 0
 * while both scales shrink from 1 to 0.9, all together.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.popup.PopupInterface;

/**
 * A dialog's exit: it fades and scales out.
 */
public class DialogExitAnimation implements PopupInterface.OnAnimatorCallback {
    public static final DialogExitAnimation INSTANCE = new DialogExitAnimation();

    @Override
    public Animator createAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f));
        // Setting the duration on the set applies 200 ms to all three child animators.
        set.setDuration(200);
        return set;
    }
}
