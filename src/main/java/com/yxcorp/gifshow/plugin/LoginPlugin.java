package com.yxcorp.gifshow.plugin;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.availability.AvailabilityChecker;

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
}
