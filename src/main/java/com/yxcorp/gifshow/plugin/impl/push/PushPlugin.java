package com.yxcorp.gifshow.plugin.impl.push;

import app.availability.AvailabilityChecker;

/**
 * The push plug-in: whether the app has already asked the user for permission to notify.
 */
public interface PushPlugin extends AvailabilityChecker {
    boolean isShowedNotificationPermissionDialog();
}
