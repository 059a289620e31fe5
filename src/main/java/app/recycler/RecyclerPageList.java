package app.recycler;

import j.a.a.paging.PagedList;

/** A list page's paged list, as a comment panel makes its own. */
public interface RecyclerPageList<PAGE, MODEL> extends PagedList<PAGE, MODEL> {
}
