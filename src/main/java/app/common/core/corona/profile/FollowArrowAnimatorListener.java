/*
 * When the animation it listens to ends, sets the presenter's arrow view to GONE, so the arrow no
 * longer takes space in the bar's layout.
 */
package app.common.core.corona.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The bar's arrow is gone. */
public class FollowArrowAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaFollowBarPresenter presenter;

    public FollowArrowAnimatorListener(CoronaFollowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.arrowView.setVisibility(View.GONE);
    }
}
