/*
 * A popup enter-animation callback that passes the popup's view and listener to
 * GameBannerFragment.animateIn, along with the builder it was given.
 */
package app.live.gzone.banner;

import android.animation.Animator;
import android.view.View;

import app.popup.PopupInterface;

/**
 * Slides the promotion panel in from its edge.
 */
public class SlideInAnimator implements PopupInterface.OnAnimatorCallback {
    /**
     * The builder it was made with, passed to every animation it starts.
     */
    public final GameBannerFragmentBuilder pageContext;

    public SlideInAnimator(GameBannerFragmentBuilder pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void onStartAnimator(View view, Animator.AnimatorListener listener) {
        // The listener is passed through unchanged, so it is told when the animation ends.
        GameBannerFragment.animateIn(pageContext, view, listener);
    }
}
