package app.home.presenter;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The recommended user was followed: the button shows the user's new state. */
public class FollowResultConsumer implements Consumer<User> {
    public final RecommendUserPresenter presenter;

    public FollowResultConsumer(RecommendUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.onUserUpdated(user);
    }
}
