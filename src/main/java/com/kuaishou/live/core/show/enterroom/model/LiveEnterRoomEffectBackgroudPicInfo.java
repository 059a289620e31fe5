package com.kuaishou.live.core.show.enterroom.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * The background picture of an enter-room effect, with its insets (in dp) for the text inside it.
 */
public class LiveEnterRoomEffectBackgroudPicInfo implements Serializable {
    @SerializedName("picUrls")
    public CDNUrl[] mPicUrls;
    @SerializedName("insetTopDp")
    public int mInsetTopDp;
    @SerializedName("insetLeftDp")
    public int mInsetLeftDp;
    @SerializedName("insetBottomDp")
    public int mInsetBottomDp;
    @SerializedName("insetRightDp")
    public int mInsetRightDp;
}
