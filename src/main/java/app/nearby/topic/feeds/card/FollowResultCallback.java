package app.nearby.topic.feeds.card;

import com.kwai.framework.model.user.User;

import app.reco.tag.follow.ActionDispatcher;

/** The answer of a card's follow request: followed, or the follow taken back. */
public class FollowResultCallback implements ActionDispatcher.Callback {
    public final FeedsCardUserPresenter presenter;

    public FollowResultCallback(FeedsCardUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) {
        presenter.showFollowResult(user.isFollowingOrFollowRequesting());
    }

    @Override
    public void onSucceed() {
        presenter.showFollowResult(true);
    }
}
