/*
 * Sets each follow feed cell's span in the grid passed in, reading the item's type from the
 * fragment's paged list at every call.
 */
package app.gamezone.home2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.kuaishou.gamezone.model.GzoneFollowFeedWrapper;

import java.util.List;

/**
 * The follow feed's spans: its recommendation header and divider fill a row, feeds take a column.
 */
public class FollowSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GameZoneFollowFeedFragment fragment;
    private final GridLayoutManager layoutManager;

    public FollowSpanSizeLookup(GameZoneFollowFeedFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        List<GzoneFollowFeedWrapper> items = fragment.pagedList == null ? null : fragment.pagedList.getItems();
        // With no list yet, or a position outside it, the cell gets a whole row.
        if (items == null || position < 0 || position >= items.size()) {
            return layoutManager.getSpanCount();
        }
        int type = items.get(position).type;
        // Types 2 and 4 fill the row; any other type takes one column, so with a span count of 3,
        // three such cells share a row.
        return type == 2 || type == 4 ? layoutManager.getSpanCount() : 1;
    }
}
