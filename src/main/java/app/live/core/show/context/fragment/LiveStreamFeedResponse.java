package app.live.core.show.context.fragment;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.LiveStreamFeed;

/**
 * A live stream's feed, as the server answers it.
 */
public class LiveStreamFeedResponse {
    @SerializedName("liveStream")
    public LiveStreamFeed mLiveStream;
}
