/*
 * Once the animation it is attached to ends, sets the header's follow icon to GONE, so the icon no
 * longer holds its space in the layout.
 */
package app.common.core.corona.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The tick icon is gone. */
public class HeaderIconAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaProfileHeaderPresenter presenter;

    public HeaderIconAnimatorListener(CoronaProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.followIcon.setVisibility(View.GONE);
    }
}
