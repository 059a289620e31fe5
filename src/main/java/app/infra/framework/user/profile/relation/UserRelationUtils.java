package app.infra.framework.user.profile.relation;

import com.kwai.framework.model.user.User;

import app.infra.framework.user.profile.UserProfile;

/**
 * Keeps a profile's relation to the viewer in step with the user's follow status.
 */
public final class UserRelationUtils {
    private UserRelationUtils() {
    }

    /** The profile follows the user's status (following, requesting, neither). */
    public static void updateRelation(UserProfile profile, User user) {
        if (profile == null || user == null) {
            return;
        }
        User.FollowStatus status = user.getFollowStatus();
        profile.isFollowing = status == User.FollowStatus.FOLLOWING;
        profile.isFollowRequesting = status == User.FollowStatus.FOLLOW_REQUESTING;
    }
}
