package app.model.user;

import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;
import com.kwai.framework.model.user.UserOwnerCount;

import app.framework.common.view.model.UserViewModel;

import java.io.Serializable;

/** A user as a profile card shows them: their profile and counts, and their relation to the viewer. */
public class UserRelationState extends UserViewModel implements Serializable {
    public UserInfo mProfile;
    public UserOwnerCount mOwnerCount;
    public Object mUserSettingOption;
    public int mAssistantType;
    public boolean isFollowing;
    public boolean isFollowRequesting;
    public boolean isBlocked;
    public boolean mIsBlockedByOwner;
    public boolean mIsFavorite;
    public boolean mFrozen;
    public boolean mIsDefaultHead;
    /** The user still has the name given at sign-up. */
    public boolean mIsDefaultName;
    public boolean canSendMessage = true;

    public UserRelationState() {
    }

    public UserRelationState(UserInfo profile) {
        mProfile = profile;
    }

    public UserRelationState(User user) {
        this(user, 0);
    }

    /** The user's profile, with their role in a live stream. */
    public UserRelationState(UserInfo profile, int assistantType) {
        mProfile = profile;
        mAssistantType = assistantType;
    }

    public UserRelationState(User user, int assistantType) {
        mProfile = UserInfo.convertFromQUser(user);
        mOwnerCount = user.mOwnerCount;
        mAssistantType = assistantType;
        isFollowing = user.getFollowStatus() == User.FollowStatus.FOLLOWING;
        isFollowRequesting = user.getFollowStatus() == User.FollowStatus.FOLLOW_REQUESTING;
        isBlocked = user.isBlocked();
        mIsFavorite = user.mFavorited;
    }
}
