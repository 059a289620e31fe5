/*
 * Holds one page of users read from JSON: the user list and the cursor of the page after it.
 */
package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page of users.
 */
public class UsersResponse implements Serializable {
    @SerializedName("users")
    public java.util.List<com.kwai.framework.model.user.User> mUsers;
    @SerializedName("pcursor")
    public String mCursor;
}
