/*
 * Passes the login activity's result (its request code, result code and intent) unchanged to the
 * follow presenter's onLoginResult.
 */
package app.corona.detail.ui;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The login for a follow ended. */
public class LoginResultCallback implements ActivityCallback {
    private final CoronaDetailFollowPresenter presenter;

    public LoginResultCallback(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onLoginResult(requestCode, resultCode, data);
    }
}
