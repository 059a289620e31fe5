/*
 * Drives a RecyclerView-backed comment list: items are added at the end and trimmed from the front
 * once they exceed options.maxItems, and each is drawn by the provider registered for its class,
 * or its nearest registered superclass, through a view type. Margins around the list are set per
 * space by priority, and the highest priority's value is applied to the view. Listeners hear of
 * each added item; release empties the list, drops the listeners, detaches the adapter and turns
 * later adds into no-ops.
 */
package app.live.core.commentlist;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.live.comments.view.LiveCommentsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.core.commentlist.layout.CommentListLayout;
import app.live.core.commentlist.layout.CommentListParam;
import app.live.core.commentlist.registry.CommentItemProvider;
import app.live.core.commentlist.registry.CommentProviderRegistry;

/**
 * A live room's comment list in its view: the items in the order they came (the newest at the
 * bottom, at most the options' number), each shown by the provider registered for its class.
 */
public class CommentListController implements CommentListLayout, CommentProviderRegistry {
    public final CommentListOptions options;
    public final LiveCommentsView view;
    public final List<Object> items = new ArrayList<>();
    public final Map<Class<?>, Integer> viewTypes = new HashMap<>();
    public final SparseArray<CommentItemProvider<?>> providers = new SparseArray<>();
    /**
     * Copy-on-write, so a listener may remove itself during onItemsAdded without breaking the loop
     * in add.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** Each space's values by priority. */
    public final Map<CommentListParam, SparseArray<Integer>> params = new HashMap<>();
    public final Adapter adapter = new Adapter();
    /**
     * Set by release; from then on add returns without adding.
     */
    public boolean released;

    public CommentListController(CommentListOptions options, LiveCommentsView view) {
        this.options = options;
        this.view = view;
        if (view != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            // Stacking from the end keeps the newest items, which sit at the end of the list,
            // anchored at the bottom of the view.
            layoutManager.setStackFromEnd(true);
            view.setLayoutManager(layoutManager);
            view.setAdapter(adapter);
        }
    }

    @Override
    public void register(int viewType, CommentItemProvider<?> provider, Class<?>... dataClasses) {
        // Registering a view type again replaces its provider, and a class registered again maps
        // to the newest view type.
        providers.put(viewType, provider);
        for (Class<?> dataClass : dataClasses) {
            viewTypes.put(dataClass, viewType);
        }
    }

    /** The view type of the item: that registered for its class or its nearest superclass; null for none. */
    public Integer viewTypeOf(Object item) {
        // Walks up the superclass chain only, not interfaces: registering Object.class would give
        // every item a view type, while an item whose class chain has no registration yields null.
        for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
            Integer viewType = viewTypes.get(type);
            if (viewType != null) {
                return viewType;
            }
        }
        return null;
    }

    /** Whether the list shows items of the class. */
    public boolean accepts(Object item) {
        // Null is rejected before viewTypeOf, which would otherwise call getClass on it.
        return item != null && viewTypeOf(item) != null;
    }

    /** Adds the item at the bottom, when a provider shows its class. */
    public void add(Object item) {
        if (released || !accepts(item)) {
            return;
        }
        items.add(item);
        int removed = 0;
        // Trims from the front: with maxItems 200, adding the 201st item removes the oldest one
        // and leaves 200.
        while (items.size() > options.maxItems) {
            items.remove(0);
            removed++;
        }
        // Once items are removed from the front, every remaining position has shifted, so a full
        // refresh is sent instead of a single insert notice.
        if (removed > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemInserted(items.size() - 1);
        }
        // Listeners hear of one item per add, whether or not older items were trimmed.
        for (Listener listener : listeners) {
            listener.onItemsAdded(1);
        }
    }

    /** The item shown again (it changed, as a merged gift's count). */
    public void update(Object item) {
        // indexOf matches by equals; an item no longer in the list, for example one already
        // trimmed, is ignored.
        int index = items.indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    @Override
    public void setParam(CommentListParam param, int priority, int value) {
        SparseArray<Integer> values = params.get(param);
        if (values == null) {
            values = new SparseArray<>();
            params.put(param, values);
        }
        values.put(priority, value);
        // SparseArray keeps keys in ascending order, so the last value belongs to the highest
        // priority. With priority 5 set to 0 and priority 1 then set to 10, the applied value
        // stays 0.
        applyParam(param, values.valueAt(values.size() - 1));
    }

    /** The value that holds for the space, or 0. */
    public int getParam(CommentListParam param) {
        SparseArray<Integer> values = params.get(param);
        // Follows the same rule as setParam: the highest priority's value, or 0 when nothing was
        // set for the space.
        return values == null || values.size() == 0 ? 0 : values.valueAt(values.size() - 1);
    }

    private void applyParam(CommentListParam param, int value) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only margin layout params can carry the value; with any other params the view is left as
        // it is.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
            // Every param other than RIGHT_MARGIN goes to the bottom margin, which covers
            // BOTTOM_MARGIN.
            if (param == CommentListParam.RIGHT_MARGIN) {
                margins.rightMargin = value;
            } else {
                margins.bottomMargin = value;
            }
            // Setting the params back is what makes the view pick up the changed margin and lay
            // itself out again.
            view.setLayoutParams(margins);
        }
    }

    @Override
    public void addCallback(Listener listener) {
        // Null and duplicate listeners are skipped, so each listener hears of an add once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeCallback(Listener listener) {
        listeners.remove(listener);
    }

    /** Empties the list and lets go of its view; later items are dropped. */
    public void release() {
        released = true;
        items.clear();
        listeners.clear();
        // Detaches only when the view still shows this adapter, so an adapter set on the view
        // since then is left in place.
        if (view != null && view.getAdapter() == adapter) {
            view.setAdapter(null);
        }
    }

    /** Shows the list's items through their providers. */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Falls back to type 0 when no class in the item's chain is registered.
            Integer type = viewTypeOf(items.get(position));
            return type == null ? 0 : type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The provider is looked up by the view type getItemViewType returned, so each
            // registered type makes its own item views.
            View itemView = providers.get(viewType).createView(parent);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Takes the provider from the holder's view type instead of looking up the item again;
            // the unchecked cast lets the provider receive the item as Object.
            CommentItemProvider<Object> provider = (CommentItemProvider<Object>) providers.get(holder.getItemViewType());
            provider.bind(holder.itemView, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
