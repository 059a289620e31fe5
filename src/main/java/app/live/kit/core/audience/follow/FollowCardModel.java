package app.live.kit.core.audience.follow;

import com.kwai.framework.model.user.UserInfo;

import java.io.Serializable;

/**
 * A card suggesting a user to follow: the user, a line about them, and whether they are followed.
 */
public class FollowCardModel implements Serializable {
    public String mUserId;
    public UserInfo mUserInfo;
    public String mDescription;
    public boolean mIsFollowed;
}
