/*
 * When the animation it is attached to ends, clears every animator listener from the answer page's
 * poopAnimation view and hides that view.
 */
package app.sogame.drawguess.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the answer page's poop animation when it ends.
 */
public class PoopAnimatorListener extends AnimatorListenerAdapter {
    public final DrawGameAnswerFragment fragment;

    public PoopAnimatorListener(DrawGameAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.poopAnimation.removeAllAnimatorListeners();
        // GONE rather than INVISIBLE also gives up the space the view held in its parent's layout.
        fragment.poopAnimation.setVisibility(View.GONE);
    }
}
