package com.yxcorp.gifshow.plugin;

import android.app.Activity;

import app.availability.AvailabilityChecker;

/** The user info screens: whether a screen is one of the user lists (followers, follows). */
public interface UserInfoPlugin extends AvailabilityChecker {
    boolean isUserListActivity(Activity activity);
}
