package j.a.q.page;

import app.page.tab.RecyclerFragment;

/**
 * The cache of a selectable page's list, kept by the page across the recreation of its view.
 */
public class PageCache<MODEL> {
    public final RecyclerFragment<MODEL> page;

    public PageCache(RecyclerFragment<MODEL> page) {
        this.page = page;
    }
}
