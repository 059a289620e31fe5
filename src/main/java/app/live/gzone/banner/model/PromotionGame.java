package app.live.gzone.banner.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * A game a game live room promotes: its icon, name, tags, description, banners (shown
 * "HORIZONTAL" or "VERTICAL") and its apk's package and address.
 */
public class PromotionGame {
    @SerializedName("gameId")
    public String mGameId;
    @SerializedName("gameName")
    public String mGameName;
    @SerializedName("gameDescription")
    public String mGameDescription;
    @SerializedName("gameIcons")
    public CDNUrl[] mGameIcons;
    @SerializedName("gameTags")
    public List<String> mGameTags = new ArrayList<>();
    @SerializedName("gameBanners")
    public List<Banner> mPromotionGameBanners = new ArrayList<>();
    @SerializedName("gameBannerDisplayDirection")
    public String mGameBannerDisplayDirection;
    @SerializedName("downloadUrl")
    public String mDownloadUrl;
    @SerializedName("identifier")
    public String mIdentifier;

    /** One banner: its picture's addresses. */
    public static class Banner {
        @SerializedName("imageUrls")
        public CDNUrl[] mImageUrls;
    }
}
