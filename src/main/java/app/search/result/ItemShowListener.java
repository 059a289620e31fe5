/*
 * Logs a SEARCH_RESULT_SHOWN event for each item in a shown batch, with the item's type and
 * position; an empty batch logs nothing.
 */
package app.search.result;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.log.ClientLogger;
import app.log.show.ItemShowLogListener;

import java.util.List;

/** Logs the result items a page showed. */
public class ItemShowListener implements ItemShowLogListener<SearchItem> {
    @Override
    public void onItemsShown(List<SearchItem> items) {
        for (SearchItem item : items) {
            ClientLogger.logShowEvent("SEARCH_RESULT_SHOWN", item.mItemType, item.mPosition);
        }
    }
}
