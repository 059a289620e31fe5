/*
 * A feed's cover as the server sends it: size and placeholder colour, plus the cover and thumbnail
 * addresses, each given both as a single string and as a list of CDN addresses.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * A feed's cover: its size, placeholder colour and the addresses of its pictures.
 */
public class CoverMeta implements Serializable {
    @SerializedName("coverId")
    public String mCoverId;
    @SerializedName("width")
    public int mWidth;
    @SerializedName("height")
    public int mHeight;
    /** Placeholder colour, ARGB. */
    @SerializedName("color")
    public int mColor;
    @SerializedName("cover_url")
    public String mCoverUrl;
    /**
     * Each picture comes as one address and as a list; CoverMetaExt.extractUrls takes the list's
     * non-empty entries and falls back to the single address only when none are left.
     */
    @SerializedName("cover_urls")
    public CDNUrl[] mCoverUrls;
    @SerializedName("cover_thumbnail_url")
    public String mCoverThumbnailUrl;
    @SerializedName("cover_thumbnail_urls")
    public CDNUrl[] mCoverThumbnailUrls;
    @SerializedName("override_cover_thumbnail_urls")
    public CDNUrl[] mOverrideCoverThumbnailUrls;
    @SerializedName("webp_gif_urls")
    public List<CDNUrl> mWebpGifUrls;
    @SerializedName("anchorPath")
    public String mAnchorPath;
}
