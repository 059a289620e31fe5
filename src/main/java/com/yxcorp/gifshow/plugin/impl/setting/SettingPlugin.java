package com.yxcorp.gifshow.plugin.impl.setting;

import app.availability.AvailabilityChecker;

/**
 * The settings module: which dark mode group the user is in.
 */
public interface SettingPlugin extends AvailabilityChecker {
    boolean isHitDarkModeDefaultDisableAndPopupGroup();

    boolean isHitDarkModeDefaultEnableGroup();
}
