package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

/** The user's follow status after the request, and its fan count. */
public class FollowResponse {
    @SerializedName("followStatus")
    public User.FollowStatus mFollowStatus;
    @SerializedName("fansCount")
    public int mFansCount;
}
