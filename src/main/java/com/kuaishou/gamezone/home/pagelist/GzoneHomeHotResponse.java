package com.kuaishou.gamezone.home.pagelist;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.gamezone.model.GzoneHomeFeedItem;

import java.util.List;

import app.model.paging.PagedItems;

/**
 * A page of the game zone's hot feed, with the cursor of the next ("no_more" at the end).
 */
public class GzoneHomeHotResponse implements PagedItems<GzoneHomeFeedItem> {
    @SerializedName("feeds")
    public List<GzoneHomeFeedItem> mItems;
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<GzoneHomeFeedItem> getItems() {
        return mItems;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !"no_more".equals(mCursor);
    }
}
