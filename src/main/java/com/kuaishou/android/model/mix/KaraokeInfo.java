package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A karaoke photo's song part: whether it is a chorus, and the score shown on it.
 */
public class KaraokeInfo implements Serializable {
    @SerializedName("chorus")
    public boolean mIsChorus;
    @SerializedName("score")
    public KaraokeScore mKaraokeScore;
}
