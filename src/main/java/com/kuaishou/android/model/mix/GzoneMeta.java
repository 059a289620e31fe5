package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.gamezone.model.GameZoneTubeModels;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * What the game zone shows of a photo: its own cover and title on the zone's feed, and the tube
 * program the photo is an episode of.
 */
public class GzoneMeta implements Serializable {
    @SerializedName("coverImage")
    public CDNUrl[] mGameZoneCoverImage;
    @SerializedName("homeFeedTitle")
    public String mGameZoneHomeFeedTitle;
    @SerializedName("programInfo")
    public GameZoneTubeModels.GameZoneProgramInfo mProgramInfo;
}
