package app.home.presenter;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The recommended user was unfollowed: the button shows follow again. */
public class UnfollowResultConsumer implements Consumer<User> {
    public final RecommendUserPresenter presenter;

    public UnfollowResultConsumer(RecommendUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.resetFollowState(user);
    }
}
