package com.yxcorp.gifshow.webview.bridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A page's image pick: how many, and the largest size and file each may have. */
public class JsSelectImageParams implements Serializable {
    @SerializedName("callback")
    public String mCallback;
    @SerializedName("count")
    public int mCount = 1;
    @SerializedName("maxWidth")
    public int mMaxWidth;
    @SerializedName("maxHeight")
    public int mMaxHeight;
    @SerializedName("maxFileSize")
    public int mMaxFileSize;
}
