package com.yxcorp.gifshow.gamezone.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * The game zone's tube (series) models.
 */
public final class GameZoneTubeModels {
    private GameZoneTubeModels() {
    }

    /** A program of the game zone's tubes: its cover, names, and the episode this photo is. */
    public static class GameZoneProgramInfo implements Serializable {
        @SerializedName("programId")
        public String mProgramId;
        @SerializedName("programName")
        public String mProgramName;
        @SerializedName("recommendTitle")
        public String mRecommendTitle;
        @SerializedName("episodeName")
        public String mEpisodeName;
        @SerializedName("episodeNumber")
        public long mEpisodeNumber;
        /** The episode the viewer watched last, where the program opens. */
        @SerializedName("lastEpisodeNumber")
        public long mLastEpisodeNumber;
        @SerializedName("coverUrls")
        public CDNUrl[] mCoverUrls;
    }
}
