package app.gamecenter.detail.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The game videos' swipe hint ends when its hand animation does.
 */
public class SwipeHintLottieListener extends AnimatorListenerAdapter {
    private final GameSwipeHintPresenter presenter;

    public SwipeHintLottieListener(GameSwipeHintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.hideHint();
    }
}
