package com.kuaishou.live.core.show.luckystar.model;

import com.google.gson.annotations.SerializedName;

/**
 * The viewer in a lucky star draw: whether they take part, and the button that asks them to
 * (its text, and style 1 for a button that can be tapped).
 */
public class LiveLuckyStarInfoResponse$UserParticipateInfo {
    @SerializedName("participated")
    public boolean mParticipated;
    @SerializedName("displayAction")
    public String mDisplayAction;
    @SerializedName("displayStyle")
    public int mDisplayStyle;
}
