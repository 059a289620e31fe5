/*
 * When the animation ends, the header's follow label is set to GONE and the follow icon to
 * VISIBLE, so the icon takes the label's place. Both views are read from the presenter's fields.
 */
package app.common.core.corona.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow label is gone: the tick icon shows in its place. */
public class HeaderLabelAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaProfileHeaderPresenter presenter;

    public HeaderLabelAnimatorListener(CoronaProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.followLabel.setVisibility(View.GONE);
        presenter.followIcon.setVisibility(View.VISIBLE);
    }
}
