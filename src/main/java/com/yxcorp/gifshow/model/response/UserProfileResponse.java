package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;

import app.infra.framework.user.profile.UserProfile;

/**
 * The server's answer to a profile request.
 */
public class UserProfileResponse {
    @SerializedName("userProfile")
    public UserProfile mUserProfile;
}
