package com.yxcorp.plugin.tag.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * How a tag's page looks: its layout, banner and description.
 */
public class TagStyleInfo implements Serializable {
    /** 1 for the horizontal layout. */
    @SerializedName("tagViewStyle")
    public int mTagViewStyle;
    @SerializedName("bannerUrls")
    public List<CDNUrl> mBannerUrls;
    @SerializedName("bannerActionUrl")
    public String mBannerActionUrl;
    @SerializedName("description")
    public String mDescription;
}
