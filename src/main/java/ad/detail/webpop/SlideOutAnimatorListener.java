/*
 * Asks the web pop presenter to schedule the card's show once the slide-out animation ends; the
 * other animator callbacks keep the adapter's empty defaults.
 */
package ad.detail.webpop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The card opened in full: it shows. */
class SlideOutAnimatorListener extends AnimatorListenerAdapter {
    final AdWebPopPresenter presenter;

    SlideOutAnimatorListener(AdWebPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.scheduleShow();
    }
}
