package app.gamecenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.gamecenter.model.banner.BannerModel;
import app.gamecenter.model.tab.VideoTabInfo;

/**
 * A game's video publish page from the server: its tabs and its top banner.
 */
public class VideoTabsState {
    @SerializedName("videoTabs")
    public List<VideoTabInfo> videoTabs;
    @SerializedName("banner")
    public BannerModel banner;
}
