/*
 * Declares one boolean switch per side-menu entry, each telling whether the menu offers that
 * entry. The interface keeps no state, so every answer comes from the implementation, which may
 * read it from anywhere.
 */
package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;

/**
 * The side menu's switches: which entries the menu offers.
 */
public interface MenuBarPlugin extends AvailabilityChecker {
    boolean isEnableSettingIncentive();

    boolean isEnableMenuIncentive();

    boolean isEnableAccountSecurity();

    boolean isEnableDownloadCenter();

    boolean isEnableOriginalProtection();

    boolean isEnableLab();

    boolean isEnableFansTop();

    boolean isEnableKolInvitation();

    boolean isEnableSocialStar();

    boolean isEnableKCardBook();

    boolean isEnableRenwokan();

    boolean isEnableDarkMode();

    boolean isEnableSwitchSlidePlan();

    boolean isEnableKsActivity();

    boolean isEnableGameEntrance();

    boolean isEnableWallet();

    boolean isEnableMyShop();

    boolean isEnableMyCourse();
}
