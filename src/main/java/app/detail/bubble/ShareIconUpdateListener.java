package app.detail.bubble;

import android.animation.ValueAnimator;

import app.post.ResourceHelper;

/**
 * Scales the share icon down and up again, and swaps in the guide's platform icon at the smallest
 * point of the dip.
 */
public class ShareIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ShareGuidePresenter presenter;
    private final int iconRes;
    private boolean swapped;

    public ShareIconUpdateListener(ShareGuidePresenter presenter, int iconRes) {
        this.presenter = presenter;
        this.iconRes = iconRes;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        presenter.onScaleAnimationUpdate(animator);
        if (!swapped && animator.getAnimatedFraction() >= 0.5f) {
            swapped = true;
            presenter.shareIconRes = iconRes;
            presenter.shareView.setBackground(ResourceHelper.getDrawable(iconRes));
        }
    }
}
