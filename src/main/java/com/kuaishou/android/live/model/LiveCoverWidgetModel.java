package com.kuaishou.android.live.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * A widget drawn on a live stream's cover: its kind and pictures.
 */
public class LiveCoverWidgetModel implements Serializable {
    @SerializedName("type")
    public int mType;
    @SerializedName("imageUrls")
    public List<CDNUrl> mImageUrls;
}
