package com.kuaishou.live.core.show.luckystar.model;

import com.google.gson.annotations.SerializedName;

/**
 * The room's lucky star draw, if one is on.
 */
public class LiveLuckyStarInfoResponse {
    @SerializedName("luckyStar")
    public LiveLuckyStarInfoResponse$LuckyStarInfo mLuckyStarInfo;
}
