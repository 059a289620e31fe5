package com.kuaishou.gamezone.model.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.LiveStreamFeed;

import java.util.List;

import app.model.paging.PagedItems;

/**
 * A page of a game's live streams, with the cursor of the next ("no_more" at the end).
 */
public class GzoneLiveListResponse implements PagedItems<LiveStreamFeed> {
    @SerializedName("liveStreams")
    public List<LiveStreamFeed> mLiveStreams;
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<LiveStreamFeed> getItems() {
        return mLiveStreams;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !"no_more".equals(mCursor);
    }
}
