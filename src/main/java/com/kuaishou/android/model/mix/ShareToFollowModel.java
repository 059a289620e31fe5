package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo shared to the follow feed, and how many times.
 */
public class ShareToFollowModel implements Serializable {
    @SerializedName("count")
    public int mCount;
}
