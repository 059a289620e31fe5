/*
 * Gson model of a user, read and written under the names in its SerializedName annotations, that
 * also takes part in DefaultSyncable's sync. Instances are matched by mId alone: equals, hashCode
 * and getBizId all use it, so two copies of one user are equal whatever else differs. sync copies
 * only the relation flags and the counts from another copy. The two setters call notifyChanged
 * only when the value really changes.
 */
package com.kwai.framework.model.user;

import app.mvp.framework.presenter.model.user.ObservableUserInfo;
import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.model.CDNUrl;
import live.model.LiveTipInfo;
import mvp.core.sync.DefaultSyncable;

import java.util.List;

/**
 * A user of the app: profile, relation to the signed-in user and counts. Its follow state changes
 * through setFollowStatus, which tells the user's observers.
 */
public class User extends DefaultSyncable<User> implements ObservableUserInfo {

    public enum FollowStatus {
        FOLLOWING,
        UNFOLLOW,
        FOLLOW_REQUESTING
    }

    @SerializedName("user_id")
    public String mId;
    @SerializedName("user_name")
    public String mName;
    /** "M" or "F". */
    @SerializedName("user_sex")
    public String mSex;
    @SerializedName("user_text")
    public String mText;
    @SerializedName("headurl")
    public String mAvatar;
    @SerializedName("headurls")
    public CDNUrl[] mAvatars;
    @SerializedName("background_url")
    public String mBackgroundUrl;
    @SerializedName("background_urls")
    public CDNUrl[] mBackgroundUrls;
    /**
     * Instances made by a constructor start at UNFOLLOW, and a JSON without this key keeps that
     * default.
     */
    @SerializedName("follow_status")
    public FollowStatus mFollowStatus = FollowStatus.UNFOLLOW;
    /**
     * Counts as following or requesting even when mFollowStatus is UNFOLLOW; see
     * isFollowingOrFollowRequesting.
     */
    @SerializedName("follow_requesting")
    public boolean mFollowRequesting;
    @SerializedName("favorited")
    public boolean mFavorited;
    @SerializedName("special_focus")
    public boolean mSpecialFocus;
    @SerializedName("blacked")
    public boolean mBlacked;
    @SerializedName("banned")
    public boolean mBanned;
    @SerializedName("account_canceled")
    public boolean mAccountCanceled;
    @SerializedName("privacy")
    public boolean mPrivate;
    @SerializedName("comment_deny")
    public boolean mCommentDeny;
    @SerializedName("download_deny")
    public boolean mDownloadDeny;
    @SerializedName("message_deny")
    public boolean mUserMessageDeny;
    @SerializedName("verified")
    public boolean mVerified;
    @SerializedName("verified_detail")
    public UserVerifiedDetail mVerifiedDetail;
    @SerializedName("hidden_user")
    public boolean mIsHiddenUser;
    @SerializedName("open_friend_name")
    public String mOpenFriendName;
    /**
     * Starts non-null, but JSON holding an explicit null replaces it; UserDeserializer puts an
     * empty count back in that case.
     */
    @SerializedName("owner_count")
    public UserOwnerCount mOwnerCount = new UserOwnerCount();
    /** The fans count as a tag's idol popup gives it. */
    @SerializedName("fans_count")
    public int mFansCount;
    @SerializedName("extra_info")
    public UserExtraInfo mExtraInfo;
    /** The user's photos, as feeds. */
    @SerializedName("feeds")
    public List<BaseFeed> mPhotoList;
    @SerializedName("live_tip")
    public LiveTipInfo mLiveTipInfo;
    /** The user's assistant role in a live room (0 none). */
    @SerializedName("assistant_type")
    public int mAssistantType;
    /** How the user stands to the signed-in user. */
    @SerializedName("relation")
    public int mRelation;
    /** The page the user is shown on, for the logs. */
    public transient String mPage;
    /** The user's place in the list that shows it. */
    public transient int mPosition;

    public User() {
    }

    /**
     * Sets only the identity and avatar fields. The rest keep their defaults, such as UNFOLLOW and
     * an empty owner count.
     */
    public User(String id, String name, String sex, String avatar, CDNUrl[] avatars) {
        mId = id;
        mName = name;
        mSex = sex;
        mAvatar = avatar;
        mAvatars = avatars;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Returns the same value as getName; QCurrentUser.getDisplayName calls it.
     */
    public String getDisplayName() {
        return mName;
    }

    public String getSex() {
        return mSex;
    }

    public String getText() {
        return mText;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public CDNUrl[] getAvatars() {
        return mAvatars;
    }

    /** The id as written in a mention: "@" and the id. */
    public String getAtIdWithAt() {
        // With a null id, string concatenation gives "@null".
        return "@" + mId;
    }

    public int getAssistantType() {
        return mAssistantType;
    }

    /**
     * The constant comes first, so a null sex makes both isFemale and isMale false.
     */
    public boolean isFemale() {
        return "F".equals(mSex);
    }

    public boolean isMale() {
        return "M".equals(mSex);
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public boolean isBanned() {
        return mBanned;
    }

    public boolean isAccountCanceled() {
        return mAccountCanceled;
    }

    public boolean isBlocked() {
        return mBlacked;
    }

    public boolean isVerified() {
        return mVerified;
    }

    /** Verified with the blue icon (icon type 2). */
    public boolean isBlueVerifiedType() {
        // A user with no verified detail counts as not blue.
        return mVerifiedDetail != null && mVerifiedDetail.mIconType == 2;
    }

    public FollowStatus getFollowStatus() {
        return mFollowStatus;
    }

    public void setFollowStatus(FollowStatus followStatus) {
        // Setting the same status twice notifies the observers only once.
        if (mFollowStatus != followStatus) {
            mFollowStatus = followStatus;
            notifyChanged();
        }
    }

    public boolean isFollowingOrFollowRequesting() {
        // True if either the enum or the separate requesting flag says so; for example, UNFOLLOW
        // with mFollowRequesting true gives true.
        return mFollowStatus == FollowStatus.FOLLOWING || mFollowStatus == FollowStatus.FOLLOW_REQUESTING
                || mFollowRequesting;
    }

    public void setSpecialFocusStatus(boolean specialFocus) {
        if (mSpecialFocus != specialFocus) {
            mSpecialFocus = specialFocus;
            notifyChanged();
        }
    }

    @Override
    public String getBizId() {
        return mId;
    }

    @Override
    public void sync(User other) {
        mFollowStatus = other.mFollowStatus;
        mFollowRequesting = other.mFollowRequesting;
        mFavorited = other.mFavorited;
        mSpecialFocus = other.mSpecialFocus;
        mBlacked = other.mBlacked;
        mOwnerCount = other.mOwnerCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof User)) {
            return false;
        }
        // Two users with null ids are never equal unless they are the same object; hashCode gives
        // both 0.
        return mId != null && mId.equals(((User) other).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }
}
