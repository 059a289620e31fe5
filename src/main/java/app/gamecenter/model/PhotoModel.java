package app.gamecenter.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * A video (or picture) of a game, as the game center's video pages show it: its author, its
 * game, its text and its comment state.
 */
public class PhotoModel implements Serializable {
    /** The photo's author as the video pages carry it. */
    public static class UserInfo implements Serializable {
        @SerializedName("user_id")
        public String mUserId;
        @SerializedName("user_name")
        public String mUserName;
        @SerializedName("headurl")
        public String mHeadUrl;

        public User toQUser() {
            User user = new User(mUserId, mUserName, null, mHeadUrl, null);
            return user;
        }
    }

    @SerializedName("photoId")
    public String mPhotoId;
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("gameId")
    public String mGameId;
    @SerializedName("title")
    public String mVideoTitle;
    @SerializedName("description")
    public String mVideoDescription;
    @SerializedName("user")
    public UserInfo mUserInfo;
    @SerializedName("type")
    public int mType;
    @SerializedName("coverUrls")
    public CDNUrl[] mCoverUrls;
    @SerializedName("videoUrls")
    public CDNUrl[] mVideoUrls;
    @SerializedName("commentCount")
    public int mCommentCount;
    /** 0 when comments are allowed, 1 when they are not. */
    @SerializedName("usC")
    public int mUsC;
    @SerializedName("recoRequestId")
    public String mRecoRequestId;
    @SerializedName("expectFreeTraffic")
    public boolean mExpectFreeTraffic;
    /** The photo's place in its pager. */
    public transient int mPosition;

    public String getId() {
        return mPhotoId;
    }

    public String getRecoRequestId() {
        return mRecoRequestId;
    }

    /** A picture rather than a video (type 2). */
    public boolean isPicType() {
        return mType == 2;
    }

    public int numberOfComments() {
        return mCommentCount;
    }

    public boolean isAllowComment() {
        return mUsC == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoModel && TextUtils.equals(mPhotoId, ((PhotoModel) o).mPhotoId);
    }

    @Override
    public int hashCode() {
        return mPhotoId == null ? 0 : mPhotoId.hashCode();
    }
}
