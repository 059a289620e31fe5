package app.home.presenter;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/**
 * After the login asked for by the channel editor: it opens once the user is signed in.
 */
public class LoginCallback implements ActivityCallback {
    public final TopChannelTabPresenter presenter;

    public LoginCallback(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onLoginResult(requestCode, resultCode, data);
    }
}
