package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * A video's length and the addresses it plays from.
 */
public class VideoMeta implements Serializable {
    /** Length, in milliseconds. */
    @SerializedName("duration")
    public long mDuration;
    @SerializedName("main_mv_urls")
    public CDNUrl[] mVideoUrls;
}
