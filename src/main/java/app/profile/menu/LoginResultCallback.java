package app.profile.menu;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The sign-in asked for before a message: hands its result back to the more menu's presenter. */
public class LoginResultCallback implements ActivityCallback {
    private final ProfileMorePresenter presenter;

    public LoginResultCallback(ProfileMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onLoginResult(requestCode, resultCode, data);
    }
}
