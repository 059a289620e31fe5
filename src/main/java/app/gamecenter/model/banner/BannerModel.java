package app.gamecenter.model.banner;

import com.google.gson.annotations.SerializedName;

/**
 * A banner picture and where a tap on it goes.
 */
public class BannerModel {
    /** The picture and its link. */
    public static class PicBannerInfo {
        @SerializedName("picUrl")
        public String picUrl;
        @SerializedName("scheme")
        public String scheme;
    }

    @SerializedName("picBannerInfo")
    public PicBannerInfo picBannerInfo;
}
