/*
 * A popup exit-animation callback that passes the popup's view and listener to
 * GameBannerFragment.animateOut, along with the builder it was given.
 */
package app.live.gzone.banner;

import android.animation.Animator;
import android.view.View;

import app.popup.PopupInterface;

/**
 * Slides the promotion panel out off its edge.
 */
public class SlideOutAnimator implements PopupInterface.OnAnimatorCallback {
    /**
     * The builder it was made with, passed to every animation it starts.
     */
    public final GameBannerFragmentBuilder pageContext;

    public SlideOutAnimator(GameBannerFragmentBuilder pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void onStartAnimator(View view, Animator.AnimatorListener listener) {
        // The listener is passed through unchanged, so it is told when the animation ends.
        GameBannerFragment.animateOut(pageContext, view, listener);
    }
}
