package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A feed's kind and media size, with the extra params of an aggregate entry.
 */
public class ExtMeta implements Serializable {
    @SerializedName("type")
    public int mType;
    @SerializedName("w")
    public int mWidth;
    @SerializedName("h")
    public int mHeight;
    @SerializedName("liveStreamIds")
    public String mLiveStreamIds;
    @SerializedName("isKaraokeEntry")
    public boolean isKaraokeEntry;
}
