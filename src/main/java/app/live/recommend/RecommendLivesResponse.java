package app.live.recommend;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.LiveStreamFeed;

import java.io.Serializable;
import java.util.List;

/** The streams recommended when a stream has ended, and whether the first plays by itself. */
public class RecommendLivesResponse implements Serializable {
    @SerializedName("lives")
    public List<LiveStreamFeed> mRecommendLives;
    @SerializedName("autoPlay")
    public AutoPlay mRecommendLiveAutoPlay;
    @SerializedName("liveStreamEndType")
    public String mLiveStreamEndType;

    public static class AutoPlay implements Serializable {
        @SerializedName("delayMillis")
        public long mDelayMillis;
    }
}
