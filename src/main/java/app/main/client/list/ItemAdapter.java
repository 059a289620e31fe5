package app.main.client.list;

import app.page.RecyclerPageAdapter;
import app.page.source.PageDataSource;

/**
 * A list adapter of mixed items (photos and other cards).
 */
public abstract class ItemAdapter extends RecyclerPageAdapter<Object> {
    public ItemAdapter() {
    }

    public ItemAdapter(PageDataSource<Object> dataSource) {
        super(dataSource);
    }

    /** The items the adapter shows now. */
    public java.util.List<Object> getItems() {
        return getList();
    }
}
