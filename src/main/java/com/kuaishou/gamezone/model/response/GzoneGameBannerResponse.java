package com.kuaishou.gamezone.model.response;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.List;

/**
 * A game's page header from the server: the game, its banners above and below the tabs, and the
 * entrance to its teaching videos.
 */
public class GzoneGameBannerResponse {
    @SerializedName("gameInfo")
    public GameZoneModels.GameInfo mGameInfo;
    @SerializedName("topBanners")
    public List<GameZoneModels.GameBanner> mTopBanners;
    @SerializedName("bottomBanners")
    public List<GameZoneModels.GameBanner> mBottomBanners;
    @SerializedName("teachingEntrance")
    public GameZoneModels.GameBanner mGameTeachingEntrance;
}
