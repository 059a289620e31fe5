package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;

/**
 * The share token plugin: how the app was launched, for the share reports.
 */
public interface KwaiTokenPlugin extends AvailabilityChecker {
    String getLaunchState();
}
