package app.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The server's config of the login guide on the home feed: whether it pops up, after how many
 * videos played, and after how many seconds on the feed.
 */
public class LoginDialogPopupConfig {
    @SerializedName("enableLandingGuidePopupWindow")
    public boolean mEnableLandingGuidePopupWindow;
    @SerializedName("enableVideoPlayLandingGuide")
    public int mEnableVideoPlayLandingGuide;
    @SerializedName("enableFeedStayLandingGuide")
    public int mEnableFeedStayLandingGuide;
}
