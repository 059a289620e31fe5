package com.kuaishou.android.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A live cover's tag: its text, and whether it says the viewer watched the stream recently. */
public class LiveFeedCoverIcons implements Serializable {
    @SerializedName("coverTag")
    public String mCoverTag;
    @SerializedName("enableShowRecentlyWatchTag")
    public boolean mEnableShowRecentlyWatchTag;
}
