package app.paging;

import j.a.a.paging.ListLifecycle;

import java.util.List;

/**
 * A paged list seen by its items alone: what pages and presenters observe and read. Every
 * j.a.a.paging.PagedList is one.
 */
public interface PageList<MODEL> extends ListLifecycle {
    List<MODEL> getItems();

    boolean isEmpty();
}
