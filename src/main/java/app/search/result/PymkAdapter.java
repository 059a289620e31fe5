/*
 * A recycler adapter whose only added behaviour is logging shown items, one event per item with
 * its type and position.
 */
package app.search.result;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.log.ClientLogger;
import app.recycler.RecyclerAdapter;

import java.util.List;

/** Logs the items the page of all results showed, the recommended users apart. */
public class PymkAdapter extends RecyclerAdapter<SearchItem> {
    public final SearchResultFragment2 page;

    public PymkAdapter(SearchResultFragment2 page) {
        this.page = page;
    }

    @Override
    public void onItemsShown(List<SearchItem> items) {
        for (SearchItem item : items) {
            // The event name follows the item type: a PYMK_USER item logs SEARCH_PYMK_USER, any
            // other type SEARCH_RESULT_SHOWN.
            ClientLogger.logShowEvent(item.mItemType == SearchItem.ItemType.PYMK_USER ? "SEARCH_PYMK_USER" : "SEARCH_RESULT_SHOWN",
                    item.mItemType, item.mPosition);
        }
    }
}
