package app.live.core.show.feature.explore.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.LiveStreamFeed;

import java.io.Serializable;
import java.util.List;

/** A row of hot live streams: its title, its "more" entry's text, the streams, and where more come from. */
public class AggregateHotModel implements Serializable {
    @SerializedName("displayText")
    public String mHotDisPlayText;
    @SerializedName("moreText")
    public String mHotMoreText;
    @SerializedName("liveStreams")
    public List<LiveStreamFeed> mHotList;
    @SerializedName("pcursor")
    public String mHotCursor;
    @SerializedName("source")
    public int mSource;
}
