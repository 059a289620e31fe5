package app.page;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

import java.util.List;
import java.util.Map;

/**
 * A list item's holder: its presenter is created on the item's view once, and bound with the item
 * and the holder's PagerConfig each time the item is shown.
 */
public class PresenterViewHolder extends RecyclerView.ViewHolder {
    public final PresenterManager presenter;
    public final PagerConfig pagerConfig = new PagerConfig();

    public PresenterViewHolder(View itemView, PresenterManager presenter) {
        super(itemView);
        this.presenter = presenter;
        presenter.create(itemView);
    }

    /**
     * Where the bound item stands: the page and list that show it, its position, the adapter's
     * extras and the payloads it is rebound with.
     */
    public static class PagerConfig {
        public PageHost<?, ? extends Fragment> pageHost;
        public PagedList<?, ?> pageList;
        public int position;
        public Map<String, Object> extras;
        public List<Object> payloads;
    }
}
