package app.camera.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades a view of the record page in or out.
 */
public final class ViewAnimator {
    public static final long DURATION = 200L;

    private ViewAnimator() {
    }

    /** Fades the view in (VISIBLE) or out (INVISIBLE); the listener hears the end. */
    public static void animateVisibility(View view, boolean visible, int index, Animator.AnimatorListener listener) {
        view.animate().cancel();
        if (visible) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(visible ? 1f : 0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!visible) {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setAlpha(1f);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
    }
}
