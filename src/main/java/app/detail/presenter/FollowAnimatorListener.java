/*
 * A normal end of the follow animation runs the given end action; a cancel only clears the
 * presenter's animationStarted flag.
 */
package app.detail.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs the end action once the follow animation ends or is cancelled. */
public class FollowAnimatorListener extends AnimatorListenerAdapter {
    private final PhotoFollowPresenter presenter;
    private final Runnable endAction;

    public FollowAnimatorListener(PhotoFollowPresenter presenter, Runnable endAction) {
        this.presenter = presenter;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        endAction.run();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // No view update here, so after a cancel the icon keeps its old state until the next
        // update.
        presenter.animationStarted = false;
    }
}
