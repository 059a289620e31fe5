/*
 * Specializes NetworkPagedList for pages that carry their own item list and more-flag. Each
 * applied page's items pass through collectNewItems: all of them when isReplaceOnLoad is true,
 * otherwise only items not already present. They are then appended to the live list, which is
 * cleared first on a refresh. The resulting list is handed to onItemsApplied and then to the
 * optional itemsListener.
 */
package j.a.a.paging;

import androidx.annotation.Nullable;

import app.model.paging.PagedItems;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListLoader<PAGE extends PagedItems<MODEL>, MODEL> extends NetworkPagedList<PAGE, MODEL> {
    public ItemsListener<MODEL> itemsListener;

    /**
     * Hears the accumulated items after each page.
     */
    public interface ItemsListener<MODEL> {
        void onItemsLoaded(List<MODEL> items);
    }

    /**
     * Also hears the page and the items it added.
     */
    public interface PageItemsListener<PAGE, MODEL> extends ItemsListener<MODEL> {
        void onPageItems(List<MODEL> items, PAGE page, List<MODEL> newItems);
    }

    public boolean isReplaceOnLoad() {
        return true;
    }

    @Nullable public List<MODEL> collectNewItems(PAGE pagedItems, List<MODEL> existing) {
        List<MODEL> newList = pagedItems.getItems();
        // With isReplaceOnLoad true (the default) nothing is deduplicated. A null item list makes
        // onPageLoaded skip the page.
        if (newList == null || isReplaceOnLoad()) {
            return newList;
        }
        List<MODEL> addingList = new ArrayList<>();
        List<MODEL> ignoredList = new ArrayList<>();
        for (MODEL m : newList) {
            // Uses equals and drops repeats within the page too, keeping the first. For example,
            // existing [a] with page [a, b, b] adds [b] and ignores [a, b].
            if (existing.contains(m) || addingList.contains(m)) {
                ignoredList.add(m);
            } else {
                addingList.add(m);
            }
        }
        onDuplicatesRemoved(ignoredList);
        return addingList;
    }

    @Override public boolean hasMoreItems(PAGE page) {
        return page.hasMore();
    }

    @Override
    public void onPageLoaded(PAGE page, List<MODEL> items) {
        // Clearing before collecting means dedup on a refresh only compares within the new page. A
        // null item list then leaves the list empty.
        if (isRefreshing()) {
            items.clear();
        }
        List<MODEL> newItems = collectNewItems(page, items);
        if (newItems == null) {
            return;
        }
        items.addAll(newItems);
        onItemsApplied(items);
        // A PageItemsListener receives onPageItems only, not onItemsLoaded.
        if (itemsListener instanceof PageItemsListener) {
            ((PageItemsListener) itemsListener).onPageItems(items, page, newItems);
        } else if (itemsListener != null) {
            itemsListener.onItemsLoaded(items);
        }
    }

    public void onItemsApplied(List<MODEL> items) {

    }

    public void onDuplicatesRemoved(List<MODEL> list) {

    }
}
