package com.kuaishou.live.core.show.follow;

import com.kwai.framework.model.user.User;

/** The room's follow of a user, told to the live pages that show the user. */
public class LiveAudienceFollowUserPresenter {
    /** A user's follow state changed in the room. */
    public static class FollowUserEvent {
        public final String mUserId;
        public final User.FollowStatus mStatus;

        public FollowUserEvent(String userId, User.FollowStatus status) {
            mUserId = userId;
            mStatus = status;
        }
    }
}
