/*
 * Shows the web pop presenter's card view as soon as the animation it listens to starts, because
 * the card is inflated hidden and at zero alpha.
 */
package ad.detail.webpop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The pop-up card shows as its fade-in starts. */
class AlphaAnimatorListener extends AnimatorListenerAdapter {
    final AdWebPopPresenter presenter;

    AlphaAnimatorListener(AdWebPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        presenter.dialogLayout.setVisibility(View.VISIBLE);
    }
}
