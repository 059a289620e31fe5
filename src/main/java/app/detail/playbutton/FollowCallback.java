package app.detail.playbutton;

import app.follow.FollowStateChecker;

/**
 * A blocked photo of an author the viewer does not follow shows the hint at once.
 */
public class FollowCallback implements FollowStateChecker.Callback {
    private final AdHintPresenter presenter;

    public FollowCallback(AdHintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChecked(boolean following) {
        if (!following && presenter.photoMeta != null && presenter.photoMeta.mFilterStatus == 2) {
            presenter.showHint();
        }
    }
}
