package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * An article: its title, its page's address, its pictures, and whether its author is shown.
 */
public class ArticleModel implements Serializable {
    @SerializedName("title")
    public String mTitle;
    /** The address of the article's page. */
    @SerializedName("url")
    public String mUrl;
    @SerializedName("showAuthor")
    public boolean mShowAuthor = true;
    /** The pictures in the article's text, in their order. */
    @SerializedName("resourcePics")
    public List<ResourcePic> mResourcePics;
    /** The pictures above the article's title. */
    @SerializedName("topPictureUrls")
    public List<CDNUrl> mTopPictureUrls;

    public boolean isShowAuthor() {
        return mShowAuthor;
    }

    /** A picture of the article, at each of its addresses. */
    public static class ResourcePic implements Serializable {
        @SerializedName("resCdnUrls")
        public List<CDNUrl> mResCdnUrls;
    }
}
