package app.core.base.recycler;

import app.page.RecyclerPageAdapter;
import app.page.source.PageDataSource;

/**
 * The adapter of a photo grid page: it diffs each new list of its page in through the data source.
 */
public abstract class RecyclerAdapter<T> extends RecyclerPageAdapter<T> {
    public RecyclerAdapter(PageDataSource<T> dataSource) {
        super(dataSource);
    }
}
