package app.live.core.show.audience.vertical.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.live.core.show.feature.explore.model.AggregateHotHolder;
import app.model.paging.PagedItems;

/** A page of a vertical's tab: its items (hot rows and streams) and the cursor of the next page. */
public class LiveVerticalTagPage implements Serializable, PagedItems<AggregateHotHolder> {
    @SerializedName("items")
    public List<AggregateHotHolder> mItems;
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<AggregateHotHolder> getItems() {
        return mItems;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
