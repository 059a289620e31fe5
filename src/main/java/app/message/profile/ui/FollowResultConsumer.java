package app.message.profile.ui;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** A follow's answer: the session's user takes the followed user's state and the bar follows it. */
public class FollowResultConsumer implements Consumer<User> {
    private final FollowBarPresenter presenter;

    public FollowResultConsumer(FollowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) {
        FollowBarPresenter.copyFollowRelation(user, presenter.user);
        presenter.updateFollowView();
    }
}
