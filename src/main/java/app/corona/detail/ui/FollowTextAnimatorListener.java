/*
 * When the label's animation ends, sets the presenter's follow label to GONE, so it neither shows
 * nor takes space.
 */
package app.corona.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow label is gone. */
public class FollowTextAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaDetailFollowPresenter presenter;

    public FollowTextAnimatorListener(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.followText.setVisibility(View.GONE);
    }
}
