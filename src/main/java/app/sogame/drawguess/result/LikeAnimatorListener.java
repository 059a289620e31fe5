/*
 * Once the fragment's like animation ends, removes every listener from it, this one included, and
 * hides the view. Playing it again therefore needs this listener attached anew.
 */
package app.sogame.drawguess.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the answer page's like animation when it ends.
 */
public class LikeAnimatorListener extends AnimatorListenerAdapter {
    public final DrawGameAnswerFragment fragment;

    public LikeAnimatorListener(DrawGameAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.likeAnimation.removeAllAnimatorListeners();
        fragment.likeAnimation.setVisibility(View.GONE);
    }
}
