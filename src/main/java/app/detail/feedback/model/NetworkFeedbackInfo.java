package app.detail.feedback.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** What a viewer reported about a network problem: the details, the reasons picked, the session. */
public class NetworkFeedbackInfo {
    @SerializedName("feedbackDetail")
    public String mFeedbackDetail;
    @SerializedName("networkFeedbackReasons")
    public List<?> mNetworkFeedbackReasons;
    @SerializedName("sessionId")
    public String mSessionId;
}
