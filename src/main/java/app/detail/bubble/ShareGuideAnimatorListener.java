/*
 * Chains the share guide's ripple after the icon-dip animation. When the animator it listens to
 * ends normally, the presenter's ripple animator starts; a cancel blocks that.
 */
package app.detail.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the share icon has dipped to the guide's icon, starts its ripple.
 */
public class ShareGuideAnimatorListener extends AnimatorListenerAdapter {
    private final ShareGuidePresenter presenter;
    private boolean cancelled;

    public ShareGuideAnimatorListener(ShareGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is what keeps
        // a cancelled dip from starting the ripple.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The ripple is started only if the presenter has one at that moment.
        if (!cancelled && presenter.rippleAnimator != null) {
            presenter.rippleAnimator.start();
        }
    }
}
