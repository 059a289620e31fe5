/*
 * Tracks the panel's exit animation on its presenter: animating is true while it runs, and at its
 * end the status subject is set to false and its observers are told.
 */
package nearby.roam.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the city panel hidden once it has slid out.
 */
public class ExitAnimatorListener extends AnimatorListenerAdapter {
    public final RoamPanelPresenter presenter;

    public ExitAnimatorListener(RoamPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        presenter.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.animating = false;
        presenter.statusSubject.value = false;
        // The value is written before notifyChanged, so observers read false.
        presenter.statusSubject.notifyChanged();
    }
}
