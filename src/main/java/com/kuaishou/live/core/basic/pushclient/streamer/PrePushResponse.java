package com.kuaishou.live.core.basic.pushclient.streamer;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a start of a live push: the stream made and where it is pushed. */
public class PrePushResponse {
    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    @SerializedName("pushUrl")
    public String mPushUrl;
}
