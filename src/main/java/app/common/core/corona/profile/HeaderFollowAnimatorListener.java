/*
 * At the end of the header's follow animation, sets both the follow button and the layer behind it
 * to GONE, so afterwards neither takes space nor receives taps.
 */
package app.common.core.corona.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow animation ended: the button goes. */
public class HeaderFollowAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaProfileHeaderPresenter presenter;

    public HeaderFollowAnimatorListener(CoronaProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.followButton.setVisibility(View.GONE);
        presenter.followLayer.setVisibility(View.GONE);
    }
}
