package com.yxcorp.gifshow.plugin.impl.profile;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.availability.AvailabilityChecker;
import app.page.tab.BaseFragment;
import app.profile.param.ProfileParams;

/**
 * The profile pages: the current user's own and other users'.
 */
public interface ProfilePlugin extends AvailabilityChecker {
    BaseFragment createMyProfileFragment(boolean fromTab);

    /**
     * True when the given fragment is no longer the kind createMyProfileFragment makes now.
     */
    boolean isMyProfileFragmentChanged(BaseFragment fragment);

    void showProfileHalfScreen(GifshowActivity activity, String source, String userId, int type, String message);

    void startUserProfileActivity(GifshowActivity activity, ProfileParams params);

    void startMyProfileActivity(GifshowActivity activity, ProfileParams params);
}
