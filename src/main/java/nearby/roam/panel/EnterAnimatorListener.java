/*
 * Tracks the panel's slide-in: animating is true while it runs, then the status value becomes true
 * and its observers are told.
 */
package nearby.roam.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the city panel shown once it has slid in.
 */
public class EnterAnimatorListener extends AnimatorListenerAdapter {
    public final RoamPanelPresenter presenter;

    public EnterAnimatorListener(RoamPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        presenter.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.animating = false;
        // onAnimationEnd also runs after a cancel, so a cancelled slide-in still marks the panel
        // shown.
        presenter.statusSubject.value = true;
        presenter.statusSubject.notifyChanged();
    }
}
