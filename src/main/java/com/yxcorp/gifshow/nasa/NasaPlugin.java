package com.yxcorp.gifshow.nasa;

import android.view.View;
import androidx.fragment.app.Fragment;

import app.availability.AvailabilityChecker;
import app.main.client.nasa.NasaEnv;

/**
 * The nasa home (bottom navigation with full-screen featured feed): its mode and pages.
 */
public interface NasaPlugin extends AvailabilityChecker {
    /** How the home's first tab was picked, once the home has picked it; null before. */
    default app.feed.exposure.initialtab.InitialTabHolder getInitialTabHolder() {
        return null;
    }

    boolean isNasaModeOn();

    boolean checkFragmentInNasaMode(Fragment fragment);

    boolean inFeatureFragment(Fragment fragment);

    boolean inNasaDetailFragment(Fragment fragment);

    boolean enableFeaturedSmallWindow();

    boolean enableFeaturedFullScreenAdaptV2();

    int getBottomNavBarHeight();

    /**
     * The home layout inflated ahead of time, or null when none is ready.
     */
    View getAsyncView(int layoutResId);

    NasaEnv getNasaEnv(Fragment fragment);
}
