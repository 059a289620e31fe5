package app.detail.interact;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** After the login a follow asked for, the follow goes on. */
public class FollowLoginCallback implements ActivityCallback {
    private final FollowPresenter presenter;

    public FollowLoginCallback(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
