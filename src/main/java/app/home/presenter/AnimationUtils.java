package app.home.presenter;

import android.view.View;

/**
 * Animations of the home's floating icons.
 */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** Moves the view onto the target view (its centre on the target's centre), shrinking it away. */
    public static void flyToView(View view, View target) {
        if (view == null || target == null) {
            return;
        }
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationInWindow(from);
        target.getLocationInWindow(to);
        float dx = to[0] + target.getWidth() / 2f - (from[0] + view.getWidth() / 2f);
        float dy = to[1] + target.getHeight() / 2f - (from[1] + view.getHeight() / 2f);
        view.animate().translationXBy(dx).translationYBy(dy).scaleX(0f).scaleY(0f).setDuration(500L)
                .withEndAction(() -> {
                    view.setVisibility(View.GONE);
                    view.setTranslationX(0f);
                    view.setTranslationY(0f);
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                }).start();
    }
}
