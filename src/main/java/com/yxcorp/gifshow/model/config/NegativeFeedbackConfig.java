package com.yxcorp.gifshow.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reasons a feed card may be reduced for when its author is an acquaintance or a frequent user
 * of the viewer's, by whether the viewer follows the author and whether the card is a live stream.
 */
public class NegativeFeedbackConfig {
    @SerializedName("acquaintanceConfig")
    public Reasons mAcquaintanceConfig;
    @SerializedName("frequentUserConfig")
    public Reasons mFrequentUserConfig;

    public static class Reasons {
        public ArrayList<Object> followLiveReasons;
        public ArrayList<Object> unfollowLiveReasons;
        public ArrayList<Object> followPhotoReasons;
        public ArrayList<Object> unfollowPhotoReasons;
    }
}
