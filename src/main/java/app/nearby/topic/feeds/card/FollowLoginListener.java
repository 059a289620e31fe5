package app.nearby.topic.feeds.card;

import app.share.builder.account.ProfileUserActions;

/** After the sign-in a card's follow asked for, the follow goes on. */
public class FollowLoginListener implements ProfileUserActions.LoginListener {
    public final FeedsCardUserPresenter presenter;

    public FollowLoginListener(FeedsCardUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginResult(boolean loggedIn) {
        if (loggedIn) {
            presenter.followAfterLogin();
        }
    }
}
