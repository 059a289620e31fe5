/*
 * Gson fills the two parts from the JSON keys "tubeInfo" and "episodeInfo". A key the server
 * leaves out keeps its field null, so check both before use.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo's place in a tube (a series): the tube, and the episode this photo is.
 */
public class TubeMeta implements Serializable {
    @SerializedName("tubeInfo")
    public TubeInfo mTubeInfo;
    @SerializedName("episodeInfo")
    public TubeEpisodeInfo mTubeEpisodeInfo;

    /**
     * It is static and Serializable, so Gson can build it without an outer TubeMeta, and Java
     * serialization of a TubeMeta can write this field.
     */
    public static class TubeInfo implements Serializable {
        @SerializedName("tubeId")
        public String mTubeId;
        @SerializedName("bizType")
        public int mBizType;
        @SerializedName("name")
        public String mName;
        @SerializedName("user")
        public com.kwai.framework.model.user.User mUser;
        @SerializedName("totalEpisodeCount")
        public int mTotalEpisodeCount;
        /**
         * Gson matches the JSON by the annotation, not by the field name.
         */
        @SerializedName("isFinished")
        public boolean isFinished;
        @SerializedName("lastEpisodeName")
        public String mLastEpisodeName;
    }

    public static class TubeEpisodeInfo implements Serializable {
        /** Counted from 0. */
        @SerializedName("episodeNumber")
        public long mEpisodeNumber;
        @SerializedName("episodeName")
        public String mEpisodeName;
    }
}
