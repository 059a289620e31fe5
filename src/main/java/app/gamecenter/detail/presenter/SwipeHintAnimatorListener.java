package app.gamecenter.detail.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The game videos' swipe hint ends when its scroll animation does.
 */
public class SwipeHintAnimatorListener extends AnimatorListenerAdapter {
    private final GameSwipeHintPresenter presenter;

    public SwipeHintAnimatorListener(GameSwipeHintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.hideHint();
    }
}
