/*
 * When the animation ends, swaps the bar's follow text for the arrow: the text is set to GONE and
 * the arrow to VISIBLE, both within the same callback.
 */
package app.common.core.corona.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The bar's follow label is gone: the arrow shows. */
public class FollowTextAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaFollowBarPresenter presenter;

    public FollowTextAnimatorListener(CoronaFollowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.followText.setVisibility(View.GONE);
        presenter.arrowView.setVisibility(View.VISIBLE);
    }
}
