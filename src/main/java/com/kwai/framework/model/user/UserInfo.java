/*
 * Gson model of a user as a profile card shows it, converted to and from User and built from a
 * live signal's user. The two User conversions copy matching fields under different names, such as
 * avatar to head url and background to profile background. The big head urls have no User field:
 * they are left out going to User and stay null coming from it.
 */
package com.kwai.framework.model.user;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * A user's profile as a profile card shows it.
 */
public class UserInfo implements Serializable {
    @SerializedName("user_id")
    public String mId;
    @SerializedName("user_name")
    public String mName;
    @SerializedName("user_sex")
    public String mSex;
    @SerializedName("user_text")
    public String mText;
    @SerializedName("verified")
    public boolean isVerified;
    @SerializedName("headurl")
    public String mHeadUrl;
    @SerializedName("headurls")
    public CDNUrl[] mHeadUrls;
    @SerializedName("big_headurls")
    public CDNUrl[] mBigHeadUrls;
    /** The user's assistant role in a live room (0 none). */
    @SerializedName("assistant_type")
    public int mAssistantType;
    @SerializedName("profile_bg_url")
    public String mProfileBgUrl;
    @SerializedName("profile_bg_urls")
    public CDNUrl[] mProfileBgUrls;
    @SerializedName("open_friend_name")
    public String mOpenFriendName;
    @SerializedName("extra_info")
    public UserExtraInfo mExtraInfo;

    public int getAssistantType() {
        return mAssistantType;
    }

    /**
     * Throws NullPointerException for a null user, unlike convertFromProto. The arrays and the
     * extra info are shared by reference, not copied.
     */
    public static UserInfo convertFromQUser(User user) {
        UserInfo info = new UserInfo();
        info.mId = user.mId;
        info.mName = user.mName;
        info.mSex = user.mSex;
        info.mText = user.mText;
        info.isVerified = user.mVerified;
        info.mHeadUrl = user.mAvatar;
        info.mHeadUrls = user.mAvatars;
        info.mProfileBgUrl = user.mBackgroundUrl;
        info.mProfileBgUrls = user.mBackgroundUrls;
        info.mOpenFriendName = user.mOpenFriendName;
        info.mExtraInfo = user.mExtraInfo;
        info.mAssistantType = user.mAssistantType;
        return info;
    }

    public static User convertToQUser(UserInfo info) {
        // The five-argument constructor leaves follow status, counts and every flag but verified
        // at User's defaults.
        User user = new User(info.mId, info.mName, info.mSex, info.mHeadUrl, info.mHeadUrls);
        user.mText = info.mText;
        user.mVerified = info.isVerified;
        user.mBackgroundUrl = info.mProfileBgUrl;
        user.mBackgroundUrls = info.mProfileBgUrls;
        user.mOpenFriendName = info.mOpenFriendName;
        user.mExtraInfo = info.mExtraInfo;
        user.mAssistantType = info.mAssistantType;
        return user;
    }

    /** The user a live signal carries; null for none. */
    public static UserInfo convertFromProto(com.kuaishou.livestream.message.nano.SCActionSignal.SignalUser user) {
        if (user == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        // Only id, name and head url are carried over; the other fields keep their defaults, such
        // as assistant type 0.
        info.mId = user.userId;
        info.mName = user.userName;
        info.mHeadUrl = user.headUrl;
        return info;
    }
}
