/*
 * When its animation ends, removes the bar's follow container from the layout. The view is read
 * from the presenter at that moment, so the presenter must have bound it.
 */
package app.common.core.corona.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The bar's follow animation ended: its button goes. */
public class FollowBarAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaFollowBarPresenter presenter;

    public FollowBarAnimatorListener(CoronaFollowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.followContainer.setVisibility(View.GONE);
    }
}
