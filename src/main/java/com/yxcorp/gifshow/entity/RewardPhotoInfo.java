package com.yxcorp.gifshow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo that takes rewards, and the bubble that asks for them.
 */
public class RewardPhotoInfo implements Serializable {
    @SerializedName("rewardBubble")
    public RewardBubbleInfo mRewardBubbleInfo;
    /** The page shows the author's follow button at once. */
    @SerializedName("headButtonNow")
    public boolean mHeadButtonNow;
    /** The page holds the author's follow button back until the user interacts. */
    @SerializedName("headButton")
    public boolean mHeadButton;

    public static class RewardBubbleInfo implements Serializable {
        @SerializedName("bubbleDes")
        public String mBubbleDes;
    }
}
