package app.detail.musicstation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of the music station's feed and the cursor of the next. */
public class MusicStationFeedResponse {
    public static final String NO_MORE = "no_more";

    @SerializedName("feeds")
    public List<MusicStationFeedItem> mFeeds;
    @SerializedName("pcursor")
    public String mCursor;
    /** The station's lab tip is still to be shown to this viewer. */
    @SerializedName("needShowLabTip")
    public boolean mNeedShowLabTip;

    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !NO_MORE.equals(mCursor);
    }
}
