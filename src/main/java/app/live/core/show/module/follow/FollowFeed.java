/*
 * A chat message for a follow, carrying the follower's user info, which the getter returns as
 * stored.
 */
package app.live.core.show.module.follow;

import app.live.core.common.model.LiveMessage;

/** A viewer followed the anchor. */
public class FollowFeed extends LiveMessage {
    public com.kwai.framework.model.user.UserInfo mFollower;

    public com.kwai.framework.model.user.UserInfo getFollowerUserInfo() {
        return mFollower;
    }
}
