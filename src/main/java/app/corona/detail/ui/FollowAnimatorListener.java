/*
 * When the follow animation ends, shows the follow label at full opacity and normal scale and
 * restores the button layout's opacity. It then asks the presenter to redraw the button from the
 * author's state.
 */
package app.corona.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow animation ended: the button is drawn from the author's state again. */
public class FollowAnimatorListener extends AnimatorListenerAdapter {
    private final CoronaDetailFollowPresenter presenter;

    public FollowAnimatorListener(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Undoes the fade and scale left on the label before the presenter redraws it.
        presenter.followText.setVisibility(View.VISIBLE);
        presenter.followText.setAlpha(1.0f);
        presenter.followText.setScaleX(1.0f);
        presenter.followText.setScaleY(1.0f);
        presenter.followLayout.setAlpha(1.0f);
        presenter.refreshFollowButton();
    }
}
