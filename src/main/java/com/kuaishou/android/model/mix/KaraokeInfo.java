package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A karaoke photo's song part: whether it is a chorus, and the score shown on it.
 */
public class KaraokeInfo implements Serializable {
    @SerializedName("chorus")
    public boolean mIsChorus;
    /** A karaoke music video. */
    @SerializedName("mv")
    public boolean mIsMv;
    /** A song that others have sung a chorus with. */
    @SerializedName("chorusSource")
    public boolean mIsChorusSource;
    /** A replay of a live karaoke. */
    @SerializedName("replay")
    public boolean mIsReplay;
    @SerializedName("score")
    public KaraokeScore mKaraokeScore;
}
