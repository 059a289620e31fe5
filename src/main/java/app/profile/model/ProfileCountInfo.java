package app.profile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A user's fans and followings, as counted now. */
public class ProfileCountInfo implements Serializable {
    @SerializedName("fan")
    public int mFansCount;
    @SerializedName("follow")
    public int mFollowingCount;
}
