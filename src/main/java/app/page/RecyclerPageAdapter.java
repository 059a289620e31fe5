/*
 * A base RecyclerView adapter whose rows are PresenterViewHolders. Each bind writes the item and
 * position into view tags and into the holder's pager config, then binds the holder's presenter to
 * the item plus that config, or to an array when extra items exist. Items come from a PagedList
 * set through setPaginator, which the adapter observes through a ListObserver, or else from its
 * own items. A PageDataSource-built adapter diffs new lists through a PageListDelegate on a shared
 * executor. Every presenter created stays in bindings until detaching destroys them all and stops
 * observing the paginator.
 */
package app.page;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;
import net.jaldazo.ExecutorProvider;
import app.page.source.PageDataSource;
import app.core.main.page.diff.PageListAdapter;
import app.core.main.page.diff.PageListCallback;
import app.core.main.page.diff.PageListConfig;
import app.core.main.page.diff.PageListDelegate;
import app.page.list.BaseDownloadAdapter;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

abstract public class RecyclerPageAdapter<T> extends BaseDownloadAdapter<T, PresenterViewHolder> {
    public final List<Object> footerItems = new ArrayList<>();
    /**
     * Holds the presenter of every holder created, in creation order and each once. It is emptied
     * only by destroyBindings.
     */
    public final Set<PresenterManager> bindings = new LinkedHashSet<>();

    /**
     * A single executor shared by all instances and used for the page list config's background
     * work.
     */
    public static final ExecutorService ioExecutor = ExecutorProvider.newExecutor("recyclerAdapter");

    public final PageDataSource<T> dataSource;

    public PageHost<T, ? extends Fragment> pageHost;

    public boolean initialized;
    public PageListDelegate<T> diffHelper;
    public PagedList<?, T> paginator;
    /**
     * Registered with the paginator by setPaginator, and removed when the paginator is replaced or
     * the adapter is detached.
     */
    public ListStateListener observer = new ListObserver(this);

    // Stands in for a missing item when binding a presenter
    public static final Object NULL_ITEM = new Object();
    /**
     * When true, recycleHolder also unbinds the holder's presenter, but only while that presenter
     * is still in bindings.
     */
    public static boolean unbindOnRecycle;

    /**
     * Every holder's config gets this same map on bind, so an entry put here is seen by all
     * presenters.
     */
    public final Map<String, Object> extras = new HashMap<>();

    // May return a replacement config for binding; null keeps the holder's own
    public PresenterViewHolder.PagerConfig onBindExtras(PresenterViewHolder.PagerConfig config) {
        return null;
    }
    /**
     * A non-empty list makes onBindViewHolder bind the presenter to an array instead of to the
     * item and config.
     */
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        return null;
    }

    /**
     * Without a data source diffHelper stays null, so refreshData falls back to
     * notifyDataSetChanged and isLoading returns false.
     */
    public RecyclerPageAdapter() {
        this.dataSource = null;
    }

    public RecyclerPageAdapter(@NonNull PageDataSource<T> dataSource) {
        super(false);
        this.dataSource = dataSource;
        PageListCallback callback = new PageListCallback(this);
        PageListConfig.Builder builder = new PageListConfig.Builder(dataSource);
        builder.executor = ioExecutor;
        diffHelper = new PageListDelegate(callback, builder.build(), this);
        listHelper = new PageListAdapter(diffHelper);
    }

    /** Takes the item out of the page list, which the adapter shows (else out of its own items). */
    @Override
    public boolean remove(T item) {
        // When the paginator removes the item, the adapter's own items are not searched.
        if (paginator != null && paginator.remove(item)) {
            return true;
        }
        return super.remove(item);
    }

    /** Empties the page list the adapter shows (else its own items). */
    public void clear() {
        if (paginator != null) {
            paginator.clear();
        } else {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /** Reloads the page list from its first page. */
    public void refresh() {
        if (paginator != null) {
            paginator.refresh();
        }
    }

    public void setPaginator(PagedList paginator) {
        // The old list stops notifying this adapter before the new one starts. The new paginator
        // must not be null.
        if (this.paginator != null) {
            this.paginator.removeObserver(observer);
        }
        this.paginator = paginator;
        paginator.addObserver(observer);
    }

    @Override
    public void onBindViewHolder(PresenterViewHolder holder, int position, List<Object> payloads) {
        // The tags let code that holds only the row view find its item and position; recycleHolder
        // clears them again.
        holder.itemView.setTag(R.id.pager_item_data_tag, getItem(position));
        holder.itemView.setTag(R.id.pager_item_position_tag, position);
        holder.pagerConfig.pageHost = pageHost;
        // Only a RecyclerFragment host gets its data source written into the config; otherwise the
        // holder keeps whatever pageList it had.
        if (pageHost instanceof RecyclerFragment) {
            holder.pagerConfig.pageList = pageHost.getDataSource();
        }
        holder.pagerConfig.position = position;
        holder.pagerConfig.extras = extras;
        // Presenters get a read-only view of the payloads, which is footerItems when the
        // two-argument onBindViewHolder is used.
        holder.pagerConfig.payloads = Collections.unmodifiableList(payloads);
        PresenterViewHolder.PagerConfig config = onBindExtras(holder.pagerConfig);
        Object item = getItem(position);
        // A null item is replaced by NULL_ITEM, so the presenter is always bound to a non-null
        // model.
        if (item == null) {
            item = NULL_ITEM;
        }
        ArrayList<Object> extraItems = getExtraItems(position, holder);
        if (extraItems == null || extraItems.isEmpty()) {
            holder.presenter.bind(item, config == null ? holder.pagerConfig : config);
        } else {
            // The clone leaves the subclass's list untouched, and the two inserts at index 0 give
            // the order item, config, extras. Example: extras [a, b] become [item, config, a, b].
            ArrayList<Object> models = (ArrayList<Object>) extraItems.clone();
            models.add(0, config == null ? holder.pagerConfig : config);
            models.add(0, item);
            holder.presenter.bind(models.toArray());
        }
    }

    public void setPageHost(PageHost<T, Fragment> pageHost) {
        this.pageHost = pageHost;
    }

    public void onDataLoaded(boolean fromRemote, boolean hasPrevMore, List<T> data) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PresenterViewHolder holder = createHolder(parent, viewType);
        bindings.add(holder.presenter);
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Destroys every presenter created so far, then detaches the observer. Holders created
        // after this are tracked afresh.
        destroyBindings();
        if (paginator != null) {
            paginator.removeObserver(observer);
        }
    }

    public void refreshData(boolean reset) {
        if (diffHelper == null) {
            notifyDataSetChanged();
            return;
        }
        // Both branches need a paginator whenever diffHelper is set. A reset points the delegate's
        // lists straight at the paginator's list and redraws every row with no diff; otherwise
        // submitList works out the changes.
        if (reset) {
            List<T> items = paginator.getItems();
            diffHelper.items = items;
            diffHelper.readOnlyItems = Collections.unmodifiableList(items);
            diffHelper.adapter.notifyDataSetChanged();
        } else {
            List<T> items = paginator.getItems();
            diffHelper.submitList(items);
        }
    }

    public abstract PresenterViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This binds with footerItems as the payload list, so presenters still get a list when
        // there are no payloads.
        onBindViewHolder((PresenterViewHolder) holder, position, footerItems);
    }

    public void recycleHolder(RecyclerView.ViewHolder holder) {
        PresenterViewHolder itemHolder = (PresenterViewHolder) holder;
        if (itemHolder != null && itemHolder.itemView != null) {
            itemHolder.itemView.setTag(R.id.pager_item_data_tag, null);
            itemHolder.itemView.setTag(R.id.pager_item_position_tag, null);
        }
        // The contains check skips presenters that destroyBindings has already destroyed and
        // removed.
        if (unbindOnRecycle && bindings.contains(itemHolder.presenter)) {
            itemHolder.presenter.unbind();
        }
    }

    public void destroyBindings() {
        for (PresenterManager binding : bindings) {
            if (binding != null) {
                binding.destroy();
            }
        }
        bindings.clear();
    }

    /** Whether the adapter shows no item. */
    public boolean isEmptyData() {
        return getItemCount() == 0;
    }

    public boolean isLoading() {
        // Returns false when no delegate is set, as after the no-argument constructor.
        return (diffHelper != null && diffHelper.loading);
    }

}
