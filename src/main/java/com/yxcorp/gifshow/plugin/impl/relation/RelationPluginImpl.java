package com.yxcorp.gifshow.plugin.impl.relation;

import android.app.Activity;

import com.kwai.framework.activitycontext.ActivityContext;

import com.yxcorp.gifshow.profile.activity.UserFollowListActivity;

/**
 * The relation screens: a user's followers ("follower_in_group", the profile's fans) or followings
 * ("following_in_group") open on their tab of the follow tab page.
 */
public class RelationPluginImpl implements RelationPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startFollowingFriendActivity(Activity activity, String type, String userId, String source) {
        activity.startActivity(app.follow.tab.ui.FollowTabActivity.createIntent(activity, type, userId));
    }

    /** The friends a user shares a photo with: the users it follows, on the screen in front. */
    @Override
    public void startRelationFriendsActivity(String userId, boolean visibleToFans) {
        Activity activity = ActivityContext.instance.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(UserFollowListActivity.createIntent(activity, UserFollowListActivity.TYPE_FOLLOWING, userId));
        }
    }
}
