package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo shared to the follow feed, and how many times.
 */
public class ShareToFollowModel implements Serializable {
    @SerializedName("count")
    public int mCount;
    @SerializedName("sharerUserIds")
    public java.util.List<String> mSharerUserIds;

    /** The ids of the users who shared the photo to the viewer, comma separated. */
    public String getSharerUserIds() {
        return mSharerUserIds == null ? "" : android.text.TextUtils.join(",", mSharerUserIds);
    }
}
