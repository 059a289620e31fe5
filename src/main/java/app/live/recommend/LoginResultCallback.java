package app.live.recommend;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** After the login the follow the viewer asked for is done, if the login succeeded. */
public class LoginResultCallback implements ActivityCallback {
    public final LiveAudienceEndFragment fragment;
    public final boolean follow;

    public LoginResultCallback(LiveAudienceEndFragment fragment, boolean follow) {
        this.fragment = fragment;
        this.follow = follow;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onLoginResult(follow, requestCode, resultCode, data);
    }
}
