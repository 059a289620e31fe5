package app.gamezone.data.config;

import com.google.gson.annotations.SerializedName;

/**
 * The game zone home's settings from the server: whether the hot feed's live cards play by
 * themselves.
 */
public class FeedConfig {
    @SerializedName("enableHomePageLiveCardAutoPlay")
    public boolean mEnableHomePageLiveCardAutoPlay;
}
