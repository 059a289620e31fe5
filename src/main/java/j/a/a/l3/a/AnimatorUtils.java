package j.a.a.l3.a;

import android.animation.Animator;
import android.view.View;

import app.gamecenter.api.GameApi;

/**
 * Animators stopped safely and views shown or hidden.
 */
public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    public static void cancel(Animator animator) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    public static void cancelAnimator(Animator animator) {
        cancel(animator);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** The game center's server API. */
    public static GameApi.Service getService() {
        return GameApi.service();
    }
}
