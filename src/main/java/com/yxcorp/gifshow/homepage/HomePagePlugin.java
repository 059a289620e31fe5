package com.yxcorp.gifshow.homepage;

import androidx.fragment.app.Fragment;

import app.availability.AvailabilityChecker;

/**
 * The home page module: its ui mode, whether a page sits in the home page, and the page of its
 * operation tab.
 */
public interface HomePagePlugin extends AvailabilityChecker {
    int getCurrentHomeUiMode();

    boolean isInHomeTabHostFragment(Fragment fragment);

    Class<? extends Fragment> getOperateWevViewFragmentClass();
}
