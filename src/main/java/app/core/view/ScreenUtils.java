package app.core.view;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

/**
 * Sizes on the screen in exact pixels, and views shown or hidden with a fade.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void animateVisibility(View view, int visibility, long duration, Animator.AnimatorListener listener) {
        app.utility.ScreenUtils.animateVisibility(view, visibility, duration, listener);
    }
}
