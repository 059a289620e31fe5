/*
 * Runs a step when an animation ends. Only onAnimationEnd acts, and Android calls it after a
 * cancel too, so a cancelled animation still runs the step.
 */
package app.magic.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the given step once a cell's progress animation has ended.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {
    public final MagicFacePresenter presenter;
    public final Runnable runnable;

    public AnimationEndListener(MagicFacePresenter presenter, Runnable runnable) {
        this.presenter = presenter;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With a null step, the end of the animation does nothing.
        if (runnable != null) {
            runnable.run();
        }
    }
}
