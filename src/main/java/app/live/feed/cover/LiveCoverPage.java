package app.live.feed.cover;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.LiveStreamFeed;

import java.io.Serializable;
import java.util.List;

import app.model.paging.PagedItems;

/** A page of a live cover list: the live streams, and the cursor of the next page. */
public class LiveCoverPage implements Serializable, PagedItems<PhotoModel> {
    @SerializedName("liveStreams")
    public List<LiveStreamFeed> mLiveStreams;
    @SerializedName("pcursor")
    public String mCursor;
    /** The list's items made of this page: the header on the first page, then a cover per stream. */
    public transient List<PhotoModel> models;

    @Override
    public List<PhotoModel> getItems() {
        return models;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
