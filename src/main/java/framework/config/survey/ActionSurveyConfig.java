package framework.config.survey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's config of surveys after actions: the least time (ms) between two surveys, and for
 * each action the ids of the items a survey may ask about.
 */
public class ActionSurveyConfig {
    @SerializedName("interval")
    public long mInterval;
    @SerializedName("actions")
    public Actions mActions;

    /** The item ids of each action. */
    public static class Actions {
        @SerializedName("like")
        public List<String> mLikeActions;
        @SerializedName("share")
        public List<String> mShareActions;
        @SerializedName("follow")
        public List<String> mFollowActions;
        @SerializedName("report")
        public List<String> mReportActions;
        @SerializedName("comment")
        public List<String> mCommentActions;
        @SerializedName("play")
        public List<String> mPlayActions;
        @SerializedName("push")
        public List<String> mPushActions;
    }
}
