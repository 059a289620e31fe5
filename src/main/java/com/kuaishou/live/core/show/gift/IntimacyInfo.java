package com.kuaishou.live.core.show.gift;

import com.google.gson.annotations.SerializedName;

/**
 * The viewer's intimacy with the anchor in the anchor's fans group.
 */
public class IntimacyInfo {
    @SerializedName("level")
    public int mLevel;
    @SerializedName("score")
    public long mScore;
}
