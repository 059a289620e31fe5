/*
 * Gives the popup an alpha animator that runs from opaque to transparent over durationMs, returned
 * unstarted so the caller decides when it runs.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.popup.PopupInterface;

/** A popup fades out over the given time (ms). */
public class PopupExitAnimator implements PopupInterface.OnAnimatorCallback {
    private final long durationMs;

    public PopupExitAnimator(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public Animator createAnimator(View view) {
        // Ending at 0 leaves the view transparent afterwards; nothing here restores its alpha or
        // changes its visibility.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(durationMs);
        return animator;
    }
}
