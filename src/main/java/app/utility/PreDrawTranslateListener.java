/*
 * A one-shot pre-draw listener. On the first pre-draw it unregisters itself, then builds and
 * starts an AnimatorSet that moves the view along Y and, if backgroundView is set, fades that view
 * too, using the given duration and listener.
 */
package app.utility;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the view is about to be drawn, slides it in from distance below (or out by it) while its
 * background fades in (or out).
 */
public class PreDrawTranslateListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final float distance;
    public final int duration;
    public final View backgroundView;
    public final Animator.AnimatorListener listener;
    /**
     * True moves the view from distance to 0 and the background's alpha from 0 to 1; false plays
     * both in reverse.
     */
    public final boolean endIsVisible;

    public PreDrawTranslateListener(View view, float distance, int duration, View backgroundView,
            Animator.AnimatorListener listener, boolean endIsVisible) {
        this.view = view;
        this.distance = distance;
        this.duration = duration;
        this.backgroundView = backgroundView;
        this.listener = listener;
        this.endIsVisible = endIsVisible;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps later frames from building and starting another animation.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator slide = endIsVisible
                ? ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance, 0f)
                : ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, distance);
        if (backgroundView != null) {
            set.playTogether(slide, endIsVisible
                    ? ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0f, 1f)
                    : ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 1f, 0f));
        } else {
            set.play(slide);
        }
        // Setting the duration on the set overrides each child's own, so the slide and the fade
        // take the same time.
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        // Returning true lets the current frame go on drawing.
        return true;
    }
}
