package com.kwai.framework.model.user;

import com.yxcorp.gifshow.model.CDNUrl;

/**
 * The signed-in user. Nobody is signed in until login names a user; logout clears it.
 */
public class QCurrentUser {
    public static final QCurrentUser ME = new QCurrentUser();

    private User mUser;
    private String mToken;
    private String mApiServiceToken;
    private boolean mNewRegisterUser;
    private boolean mEnableFollowAutoPlay;
    private boolean mEnableLocalTopicAutoPlay;
    private boolean mLiveRedPackRainKoi;

    public static QCurrentUser me() {
        return ME;
    }

    /** Signs the user in with the tokens the sign-in gave. */
    public synchronized void login(User user, String token, String apiServiceToken) {
        mUser = user;
        mToken = token;
        mApiServiceToken = apiServiceToken;
    }

    public synchronized void logout() {
        mUser = null;
        mToken = null;
        mApiServiceToken = null;
    }

    public synchronized boolean isLogined() {
        return mUser != null && mUser.mId != null;
    }

    public synchronized String getId() {
        return mUser == null ? null : mUser.mId;
    }

    public synchronized String getName() {
        return mUser == null ? null : mUser.mName;
    }

    public synchronized String getDisplayName() {
        return mUser == null ? null : mUser.getDisplayName();
    }

    public synchronized String getAvatar() {
        return mUser == null ? null : mUser.mAvatar;
    }

    public synchronized CDNUrl[] getAvatars() {
        return mUser == null ? null : mUser.mAvatars;
    }

    public synchronized boolean isPrivate() {
        return mUser != null && mUser.mPrivate;
    }

    public synchronized boolean isAllowComment() {
        return mUser == null || !mUser.mCommentDeny;
    }

    public synchronized String getToken() {
        return mToken;
    }

    public synchronized String getApiServiceToken() {
        return mApiServiceToken;
    }

    public synchronized boolean isNewRegisterUser() {
        return mNewRegisterUser;
    }

    public synchronized void setEnableFollowAutoPlay(boolean enable) {
        mEnableFollowAutoPlay = enable;
    }

    public synchronized void setEnableLocalTopicAutoPlay(boolean enable) {
        mEnableLocalTopicAutoPlay = enable;
    }

    public synchronized void setLiveRedPackRainKoi(boolean koi) {
        mLiveRedPackRainKoi = koi;
    }
}
