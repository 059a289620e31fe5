package com.kuaishou.gamezone.model.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.gamezone.model.GzoneFollowFeedWrapper;

import java.util.List;

import app.model.paging.PagedItems;

/**
 * A page of the game zone's follow feed, with the cursor of the next ("no_more" at the end).
 */
public class GzoneFollowFeedResponse implements PagedItems<GzoneFollowFeedWrapper> {
    @SerializedName("items")
    public List<GzoneFollowFeedWrapper> mItems;
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<GzoneFollowFeedWrapper> getItems() {
        return mItems;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !"no_more".equals(mCursor);
    }
}
