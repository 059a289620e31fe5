package com.yxcorp.gifshow.plugin.impl.profile;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.framework.router.UriRouter;
import app.main.core.profile.fragment.ProfileTabFragment;
import app.page.tab.BaseFragment;
import app.profile.param.ProfileParams;

/**
 * The profile plugin: a user's profile opens on the app's own profile links through the router,
 * kwai://profile/{id} for others and kwai://myprofile for the current user (as the app's profile
 * links are built elsewhere). The signed-in user's profile page is the profile part's ProfileTabFragment.
 */
public class ProfilePluginImpl implements ProfilePlugin {
    static final String MY_PROFILE = "kwai://myprofile";
    static final String PROFILE = "kwai://profile/";

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public BaseFragment createMyProfileFragment(boolean fromTab) {
        return new ProfileTabFragment();
    }

    @Override
    public boolean isMyProfileFragmentChanged(BaseFragment fragment) {
        return false;
    }

    @Override
    public void showProfileHalfScreen(GifshowActivity activity, String source, String userId, int type,
            String message) {
        open(activity, profileUri(userId));
    }

    @Override
    public void startUserProfileActivity(GifshowActivity activity, ProfileParams params) {
        String userId = params == null || params.user == null ? null : params.user.getId();
        open(activity, profileUri(userId));
    }

    @Override
    public void startMyProfileActivity(GifshowActivity activity, ProfileParams params) {
        open(activity, MY_PROFILE);
    }

    @Override
    public void startEditUserInfoActivity(android.app.Activity activity, String banText, boolean banDisallowAppeal,
            String verifiedUrl) {
        com.yxcorp.gifshow.profile.activity.UserInfoEditActivity.start(activity, null);
    }

    /**
     * The current user's own profile link for their id, the user's profile link for another, null
     * without an id.
     */
    static String profileUri(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return TextUtils.equals(userId, QCurrentUser.ME.getId()) ? MY_PROFILE : PROFILE + userId;
    }

    /** Starts the screen that handles the link; nothing opens when no screen of the app does. */
    private static void open(GifshowActivity activity, String uri) {
        if (activity == null || uri == null) {
            return;
        }
        Intent intent = new UriRouter().resolveIntent(activity, Uri.parse(uri));
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
