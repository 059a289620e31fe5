/*
 * A Gson-parsed page of PK rank items, plus the cursor for the next page, exposed through
 * PagedItems.
 */
package live.pk.match.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.model.paging.PagedItems;

/**
 * A page of a PK rank list.
 */
public class PkRankListResponse implements Serializable, PagedItems<PkRankListItem> {
    @SerializedName("items")
    public List<PkRankListItem> mItems;
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<PkRankListItem> getItems() {
        return mItems;
    }

    @Override
    public boolean hasMore() {
        // More pages exist only when the cursor is non-null, non-empty and not the literal
        // "no_more", so null, "" and "no_more" all end paging.
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
