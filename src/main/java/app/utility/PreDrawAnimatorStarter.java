package app.utility;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Starts an animation just before the view is first drawn, once it has its size.
 */
public class PreDrawAnimatorStarter implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final Animator animator;

    public PreDrawAnimatorStarter(View view, Animator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        animator.start();
        return true;
    }
}
