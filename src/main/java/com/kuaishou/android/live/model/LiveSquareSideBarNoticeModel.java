package com.kuaishou.android.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A notice that the live square's side bar shows on a stream, by its kind.
 */
public class LiveSquareSideBarNoticeModel implements Serializable {
    @SerializedName("noticeType")
    public int mLiveSquareSideBarNoticeType;
}
