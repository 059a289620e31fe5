package app.home.bubble;

import android.view.ViewTreeObserver;

/**
 * Runs a bubble's show once its target has been laid out, then stops listening.
 */
public class ShowAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HomePostBubble bubble;
    public final Runnable runnable;

    public ShowAfterLayoutListener(HomePostBubble bubble, Runnable runnable) {
        this.bubble = bubble;
        this.runnable = runnable;
    }

    @Override
    public void onGlobalLayout() {
        bubble.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        runnable.run();
    }
}
