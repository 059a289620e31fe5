package com.kuaishou.android.model.ads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The splash ad a feed ad also was: its material (1 an image, 2 a video) and the text of the
 * action bar its feed card shows.
 */
public class SplashInfo implements Serializable {
    @SerializedName("splashAdMaterialType")
    public int mSplashAdMaterialType;
    @SerializedName("splashAdFeedActionBarContent")
    public String mSplashAdFeedActionBarContent;
}
