/*
 * Holds no state, so one shared INSTANCE serves all; it passes every activity result on unchecked,
 * so handleNicknameResult must sort request and result codes itself.
 */
package app.profile.counter;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The nickname edit's result, handed to the profile header. */
public class NicknameCallback implements ActivityCallback {
    public static final NicknameCallback INSTANCE = new NicknameCallback();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ProfileUserInfoPresenter.handleNicknameResult(requestCode, resultCode, data);
    }
}
