package app.kit.game.center.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The game center's configuration from the server: its tabs (by id: 1 the web home, 2 live, 3
 * explore, 4/6/7 videos, 5 rank, 8 gifts, 9 mini games, 11 the native home, 12 a sub tab), the
 * pages the web tabs open, and its switches.
 */
public class GameCenterConfig implements Serializable {
    /** One tab of the game center. */
    public static class GameTabInfo implements Serializable {
        @SerializedName("tabId")
        public int mTabId;
        @SerializedName("tabName")
        public String mTabName;
        /** 1 icon and text, 2 text only, 3 replaceable. */
        @SerializedName("tabStyle")
        public int mTabStyle = 1;
        public int mTabReplaceStyle;
        @SerializedName("configId")
        public long mConfigId;
        @SerializedName("hint")
        public String mHint;
        @SerializedName("iconUrl")
        public String mIconUrl;
    }

    /** Settings shared with the mini games. */
    public static class CommonConfig implements Serializable {
        @SerializedName("tellefenListUrl")
        public String mSoGameListUrl;
    }

    @SerializedName("tabs")
    public List<GameTabInfo> mGameTabInfos;
    @SerializedName("gameCenterUrl")
    public String mGameCenterUrl;
    @SerializedName("liveTabUrl")
    public String mLiveTabUrl;
    @SerializedName("useH5LiveTab")
    public boolean mIsUseH5LiveTab;
    @SerializedName("exploreTabUrl")
    public String mExploreTabUrl;
    @SerializedName("festivalGiftUrl")
    public String mFestivalGiftUrl;
    @SerializedName("commonConfig")
    public CommonConfig mCommonConfig;
    @SerializedName("showComment")
    public boolean mShowComment;
    @SerializedName("nativeGameDetail")
    public boolean mIsUserNativeGameDetail;
    @SerializedName("enableAutoDownloadGame")
    public boolean mEnableAutoDownloadGame;
    @SerializedName("gameListRequestIntervalMs")
    public long mGameListRequestIntervalMs;
}
