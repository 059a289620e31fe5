package com.yxcorp.gifshow.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import app.availability.AvailabilityChecker;
import app.base.result.callback.ActivityCallback;

/**
 * Login and account verification.
 */
public interface LoginPlugin extends AvailabilityChecker {
    /**
     * Verifies the phone number before it is changed.
     */
    Launcher buildChangePhoneVerifyLauncher(Activity activity);

    /**
     * Offers the one-key login with the device's phone number.
     */
    void buildPhoneOneKeyLoginDialog(FragmentActivity activity, int type);

    /**
     * A login screen built and ready to be started.
     */
    interface Launcher {
        void launch();
    }

    /**
     * The login screen, opened for a reason (source and entry, with a title); the photo or user
     * the user acted on, and the callback told of the result.
     */
    Launcher buildLoginLauncher(Context context, String source, String entry, int loginSource, String title,
            BaseFeed photo, User user, Bundle extras, ActivityCallback callback);

    /** Opens the login screen with its params (title, the photo acted on), telling the callback of the result. */
    default void launchLogin(Context context, int loginSource, app.core.main.login.params.LoginParams params,
            ActivityCallback callback) {
        Launcher launcher = buildLoginLauncher(context, "", "", loginSource, params.mLoginTitle, params.mSourcePhoto,
                null, null, callback);
        if (launcher != null) {
            launcher.launch();
        }
    }
}
