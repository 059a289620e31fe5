package com.yxcorp.gifshow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo that takes rewards, and the bubble that asks for them.
 */
public class RewardPhotoInfo implements Serializable {
    @SerializedName("rewardBubble")
    public RewardBubbleInfo mRewardBubbleInfo;

    public static class RewardBubbleInfo implements Serializable {
        @SerializedName("bubbleDes")
        public String mBubbleDes;
    }
}
