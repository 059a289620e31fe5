package app.profile.counter;

import android.view.ViewTreeObserver;

/**
 * Before the counts draw side by side: when the followings' text no longer fits beside the fans,
 * the two containers share the row evenly.
 */
public class FollowPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ProfileFollowCountPresenter presenter;
    public final String followText;

    public FollowPreDrawListener(ProfileFollowCountPresenter presenter, String followText) {
        this.presenter = presenter;
        this.followText = followText;
    }

    @Override
    public boolean onPreDraw() {
        presenter.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        float needed = presenter.followCountText.getPaint().measureText(followText) + presenter.spacingPx;
        if (needed > presenter.followContainer.getWidth() && presenter.fansLayoutParams != null) {
            presenter.fansLayoutParams.weight = 1;
            presenter.followLayoutParams.weight = 1;
            presenter.fansContainer.setLayoutParams(presenter.fansLayoutParams);
            presenter.followContainer.setLayoutParams(presenter.followLayoutParams);
        }
        return true;
    }
}
