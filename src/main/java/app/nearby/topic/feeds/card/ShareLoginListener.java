package app.nearby.topic.feeds.card;

import app.share.builder.account.ProfileUserActions;

/** After the sign-in a card's share asked for, the share opens. */
public class ShareLoginListener implements ProfileUserActions.LoginListener {
    public final FeedsCardSharePresenter presenter;

    public ShareLoginListener(FeedsCardSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginResult(boolean loggedIn) {
        if (loggedIn) {
            presenter.shareAfterLogin();
        }
    }
}
