package com.kuaishou.android.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A channel of the hot feed: its id and name, its place among the tabs, whether the user added it
 * and whether it is shown, and the sub channel it opens on.
 */
public class HotChannel implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("index")
    public int mIndex;
    @SerializedName("isMine")
    public boolean mIsMine;
    @SerializedName("isLive")
    public boolean mIsLive;
    @SerializedName("show")
    public boolean mShow;
    @SerializedName("subChannelId")
    public String mSubChannelId;
}
