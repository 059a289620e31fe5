package com.yxcorp.gifshow.plugin.impl.relation;

import android.app.Activity;

import app.availability.AvailabilityChecker;

/**
 * The relation screens: a user's followings and followers, and friends.
 */
public interface RelationPlugin extends AvailabilityChecker {
    void startFollowingFriendActivity(Activity activity, String type, String userId, String source);

    void startRelationFriendsActivity(String userId, boolean visibleToFans);
}
