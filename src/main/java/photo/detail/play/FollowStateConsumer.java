package photo.detail.play;

import app.follow.FollowStateChecker;

/**
 * Once the follow state of the photo's author is known, a blocked photo gets its hint.
 */
public class FollowStateConsumer implements FollowStateChecker.Callback {
    private final SlidePlayHintPresenter presenter;

    public FollowStateConsumer(SlidePlayHintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChecked(boolean following) {
        if (presenter.photoMeta != null && presenter.photoMeta.mFilterStatus == 2) {
            presenter.showHintIfNeeded();
        }
    }
}
