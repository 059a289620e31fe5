package app.detail2;

import android.app.Activity;
import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The login a follow asked for: once signed in, the follow goes on. */
public class LoginCallback implements ActivityCallback {
    public final PhotoInfoPresenter presenter;

    public LoginCallback(PhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.onFollowClick();
        }
    }
}
