package app.live.core.show.feature.explore.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.LiveStreamFeed;

import java.io.Serializable;

/** One item of a live square's list: a row of hot streams, or one stream. */
public class AggregateHotHolder implements Serializable {
    @SerializedName("hotList")
    public AggregateHotModel mLiveAggregateHotModel;
    @SerializedName("liveStream")
    public LiveStreamFeed mLiveStream;

    public boolean isHotList() {
        return mLiveAggregateHotModel != null;
    }
}
