package app.detail.interact;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The server took the follow: the button shows it, and the article's page is told. */
public class FollowActionCallback implements Consumer<User> {
    private final FollowPresenter presenter;
    private final boolean notifyPage;

    public FollowActionCallback(FollowPresenter presenter, boolean notifyPage) {
        this.presenter = presenter;
        this.notifyPage = notifyPage;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.refreshFollow(notifyPage, true);
    }
}
