package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo's place in a serial: the serial, its episode count, this episode, and whether the viewer
 * collected the serial.
 */
public class CoronaSerialInfo implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("episodeCount")
    public int mEpisodeCount;
    @SerializedName("collected")
    public boolean mCollected;
    @SerializedName("episodeInfo")
    public EpisodeInfo mEpisodeInfo;

    public static class EpisodeInfo implements Serializable {
        /** Counted from 1. */
        @SerializedName("number")
        public int mNumber;
    }
}
