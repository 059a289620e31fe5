package app.feature.live.square.home.list.cover.page;

import app.model.paging.PagedItems;
import j.a.a.paging.PagedListLoader;

/**
 * A live square's list of cards, a page at a time: the cursor it goes on from (the last page's),
 * and a reload of the list from a cursor.
 */
public abstract class DetailPageList<PAGE extends PagedItems<MODEL>, MODEL> extends PagedListLoader<PAGE, MODEL>
        implements app.live.cover.list.DetailPageList {
    public String cursor;

    /** Loads the list again, its first page from the given cursor. */
    public abstract void reload(String cursor);
}
