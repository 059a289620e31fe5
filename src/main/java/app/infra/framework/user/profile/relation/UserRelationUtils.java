package app.infra.framework.user.profile.relation;

import com.kwai.framework.model.user.User;

import app.infra.framework.user.profile.UserProfile;

/**
 * Keeps a user's follow status in step with the relation their loaded profile tells.
 */
public final class UserRelationUtils {
    private UserRelationUtils() {
    }

    /** The user takes the follow status of their profile (following, requesting, neither); another user's profile changes nothing. */
    public static void updateRelation(UserProfile profile, User user) {
        if (profile == null || profile.mProfile == null || user == null || user.mId == null
                || !user.mId.equals(profile.mProfile.mId)) {
            return;
        }
        user.setFollowStatus(profile.isFollowing ? User.FollowStatus.FOLLOWING
                : profile.isFollowRequesting ? User.FollowStatus.FOLLOW_REQUESTING : User.FollowStatus.UNFOLLOW);
    }
}
