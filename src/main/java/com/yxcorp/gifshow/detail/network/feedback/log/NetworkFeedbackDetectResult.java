package com.yxcorp.gifshow.detail.network.feedback.log;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/** What a network check found, as logged: its config, each check's result and the session. */
public class NetworkFeedbackDetectResult {
    @SerializedName("configId")
    public String mConfigId;
    @SerializedName("networkDetectTaskResults")
    public Collection<Object> mNetworkDetectTaskResults;
    @SerializedName("sessionId")
    public String mSessionId;
}
