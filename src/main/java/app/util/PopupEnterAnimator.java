/*
 * Gives the popup an alpha animator that runs from transparent to opaque over durationMs, returned
 * unstarted so the caller decides when it runs.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.popup.PopupInterface;

/** A popup fades in over the given time (ms). */
public class PopupEnterAnimator implements PopupInterface.OnAnimatorCallback {
    private final long durationMs;

    public PopupEnterAnimator(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public Animator createAnimator(View view) {
        // Starting at 0 makes the view invisible on the first frame, even if it was fully shown
        // before.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(durationMs);
        return animator;
    }
}
