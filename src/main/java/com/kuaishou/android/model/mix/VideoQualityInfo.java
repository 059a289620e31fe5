package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A video's quality rating: 1 while its rate cover shows. */
public class VideoQualityInfo implements Serializable {
    @SerializedName("rateCoverShowStatus")
    public int mRateCoverShowStatus;
}
