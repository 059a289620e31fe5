package com.kuaishou.live.core.voiceparty.theater.model;

import com.google.gson.annotations.SerializedName;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a theater series' episodes, with the cursor of the next ("no_more" after the last).
 */
public class VoicePartyTheaterTubeDetailResponse implements Serializable {
    public List<TheaterPhotoWithEpisode> mEpisodes;
    @SerializedName("pcursor")
    public String mCursor;
}
