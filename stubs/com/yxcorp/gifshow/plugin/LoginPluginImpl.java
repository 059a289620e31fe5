package com.yxcorp.gifshow.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import app.base.result.callback.ActivityCallback;

/**
 * Stand-in for the sign-in service (its login screens and account server, which this host has
 * not): a login asked for shows no screen; its callback is answered at once with the sign-in as
 * it is (RESULT_OK only when someone is signed in already, as the data file's "currentUser" signs
 * in at the start), and the request is logged. Phone verification and one-key login do nothing.
 */
public class LoginPluginImpl implements LoginPlugin {
    public static final String TAG = "LoginPlugin";

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Launcher buildChangePhoneVerifyLauncher(Activity activity) {
        return () -> Log.i(TAG, "phone verification asked; no account server here");
    }

    @Override
    public void buildPhoneOneKeyLoginDialog(FragmentActivity activity, int type) {
        Log.i(TAG, "one-key login asked; no account server here");
    }

    @Override
    public Launcher buildLoginLauncher(Context context, String source, String entry, int loginSource, String title,
            BaseFeed photo, User user, Bundle extras, ActivityCallback callback) {
        return () -> {
            Log.i(TAG, "login asked from " + source + " (" + entry + "); no account server here");
            if (callback != null) {
                callback.onActivityResult(loginSource, QCurrentUser.me().isLogined() ? Activity.RESULT_OK
                        : Activity.RESULT_CANCELED, null);
            }
        };
    }
}
