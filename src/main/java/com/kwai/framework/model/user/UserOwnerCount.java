package com.kwai.framework.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's counts: fans, follows, photos, moments and likes from others.
 */
public class UserOwnerCount implements Serializable {
    @SerializedName("fan")
    public int mFan;
    @SerializedName("follow")
    public int mFollow;
    @SerializedName("photo")
    public int mPhoto;
    @SerializedName("moment")
    public int mMoment;
    @SerializedName("liked")
    public int mLikedByOthers;
}
