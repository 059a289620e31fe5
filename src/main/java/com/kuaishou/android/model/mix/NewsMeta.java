package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.util.ArrayList;
import java.util.List;

import mvp.core.sync.DefaultSyncable;

/**
 * What the news page shows under a photo (the feed's "news"): the friends who liked it, first
 * ones listed, how many they are, and whether the signed-in user's like put them among them.
 */
public class NewsMeta extends DefaultSyncable<NewsMeta> {
    @SerializedName("photoId")
    public String mPhotoId;
    @SerializedName("recoLikeUsers")
    public List<User> mRecoLikeUsers = new ArrayList<>();
    @SerializedName("recoLikeUserCount")
    public int mRecoLikeUserCount;
    public transient boolean mIsLikeClicked;

    @Override
    public String getBizId() {
        return mPhotoId;
    }

    @Override
    public void sync(NewsMeta other) {
        mRecoLikeUsers = other.mRecoLikeUsers;
        mRecoLikeUserCount = other.mRecoLikeUserCount;
        mIsLikeClicked = other.mIsLikeClicked;
    }
}
