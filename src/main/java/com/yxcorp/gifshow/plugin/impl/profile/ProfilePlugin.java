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

    /**
     * Opens the signed-in user's info editor, where a banned user mends what the ban text names
     * (an appeal through the verified link, unless disallowed).
     */
    void startEditUserInfoActivity(android.app.Activity activity, String banText, boolean banDisallowAppeal,
            String verifiedUrl);
}
