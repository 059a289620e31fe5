package app.nearby.topic.feeds.card;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** A card's author changed: its name (and the signed-in user's avatar) follow. */
public class UserChangedConsumer implements Consumer<User> {
    public final FeedsCardUserPresenter presenter;

    public UserChangedConsumer(FeedsCardUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.onUserChanged(user);
    }
}
