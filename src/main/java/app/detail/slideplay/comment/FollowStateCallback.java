package app.detail.slideplay.comment;

import app.follow.FollowStateChecker;

/**
 * A blocked photo of an author the viewer does not follow shows its tip at once.
 */
public class FollowStateCallback implements FollowStateChecker.Callback {
    private final PhotoCommentPresenter presenter;

    public FollowStateCallback(PhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChecked(boolean following) {
        if (!following && presenter.photoMeta != null && presenter.photoMeta.mFilterStatus == 2) {
            presenter.showTip();
        }
    }
}
