package app.profile.counter;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The friend adding page's result, handed to the profile header. */
public class AddFriendCallback implements ActivityCallback {
    public static final AddFriendCallback INSTANCE = new AddFriendCallback();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ProfileUserInfoPresenter.handleEditResult(requestCode, resultCode, data);
    }
}
