package app.detail.interact;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** Hands each change of the author to the article's follow button. */
public class FollowStatusConsumer implements Consumer<User> {
    private final FollowPresenter presenter;

    public FollowStatusConsumer(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.onFollowStatusChanged(user);
    }
}
