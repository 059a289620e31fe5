package com.kuaishou.live.core.show.profilecard.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a live room's profile card shows of a user besides the profile: the user's wealth grade and
 * fans group, and whether the user is live now.
 */
public class LiveUserProfileExtraInfo implements Serializable {
    @SerializedName("wealthGrade")
    public int mWealthGrade;
    @SerializedName("fansGroupName")
    public String mFansGroupName;
    @SerializedName("living")
    public boolean mLiving;
}
