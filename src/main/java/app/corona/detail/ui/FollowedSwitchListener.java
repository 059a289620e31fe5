/*
 * At the start of the switch animation, makes the presenter's followed mark fully transparent, so
 * it begins hidden whatever opacity it had before.
 */
package app.corona.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The switch to the followed mark starts from it hidden. */
public class FollowedSwitchListener extends AnimatorListenerAdapter {
    private final CoronaDetailFollowPresenter presenter;

    public FollowedSwitchListener(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        presenter.followedView.setAlpha(0.0f);
    }
}
