/*
 * Gives each header and footer view its own view type, counting down from -1000 for headers and
 * from -2000 for footers, so onCreateViewHolder can find the view again by index. Any other
 * position or type goes to the wrapped adapter with the header count taken off. Adding or removing
 * a header or footer refreshes the whole list, while changes from the wrapped adapter arrive
 * through an observer registered in the constructor. The list this adapter is attached to is kept
 * for making new views and for reset.
 */
package app.common.core.recycler.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list adapter's items between header views and footer views: positions run through the
 * headers, then the wrapped adapter's items, then the footers. Changes the wrapped adapter reports
 * are handed on at their shifted positions.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i has type -1000 - i and footer j has type -2000 - j. The wrapped adapter's own types
     * must stay outside -2999..-1000, or they are read as header or footer types.
     */
    public static final int HEADER_TYPE_BASE = -1000;
    public static final int FOOTER_TYPE_BASE = -2000;

    /**
     * The wrapped adapter, whose positions equal this adapter's positions minus the header count.
     */
    public final RecyclerView.Adapter adapter;
    public final List<View> headers = new ArrayList<>();
    public final FooterViews footerAdapter = new FooterViews();
    /** The list that shows this adapter, while one does. */
    public RecyclerView attachedList;

    /** The footer views, in order. */
    public static class FooterViews {
        public final List<View> views = new ArrayList<>();

        public boolean containsFooter(View view) {
            return views.contains(view);
        }
    }

    /**
     * Null header or footer lists leave that group empty. The given lists are copied, so later
     * changes to them are not seen here.
     */
    public HeaderFooterAdapter(RecyclerView.Adapter adapter, List<View> headers, List<View> footers) {
        this.adapter = adapter;
        if (headers != null) {
            this.headers.addAll(headers);
        }
        if (footers != null) {
            footerAdapter.views.addAll(footers);
        }
        // Each callback adds the header count: with 2 headers, an insert at wrapped position 0 is
        // reported at position 2.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
            }

            // A move is reported as a full change rather than as a shifted move.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows this adapter in the list; in a grid its header and footer views fill a row, the items
     * take the spans the lookup gives (one without it).
     */
    public void attachRecyclerView(RecyclerView recyclerView, GridLayoutManager.SpanSizeLookup lookup) {
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
        // Only a GridLayoutManager gets a span lookup here; a staggered grid is handled in
        // onViewAttachedToWindow instead.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderOrFooter(position)) {
                        return grid.getSpanCount();
                    }
                    // The caller's lookup sees wrapped positions: with 2 headers, list position 5
                    // asks it about item 3. Without a lookup, each item takes one span.
                    return lookup == null ? 1 : lookup.getSpanSize(position - getHeaderCount());
                }
            });
        }
    }

    /** attachRecyclerView under the name the live vertical page calls. */
    public void applySpanSizeLookup(RecyclerView recyclerView, GridLayoutManager.SpanSizeLookup lookup) {
        attachRecyclerView(recyclerView, lookup);
    }

    /** Whether the list around this adapter loads its next page as it nears its end. */
    public boolean pagingEnabled = true;

    public void setEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footerAdapter.views.size();
    }

    public int getTotalCount() {
        return getItemCount();
    }

    /**
     * With 2 headers and 5 items, this is true for positions 0-1 and for positions 7 and above.
     */
    public boolean isHeaderOrFooter(int position) {
        return position < getHeaderCount() || position >= getHeaderCount() + adapter.getItemCount();
    }

    public boolean containsHeaderView(View view) {
        return headers.contains(view);
    }

    public void addHeaderView(View view, Object tag) {
        headers.add(view);
        // The whole list is refreshed, since every position after the new header moves.
        notifyDataSetChanged();
    }

    public boolean removeHeaderView(View view) {
        boolean removed = headers.remove(view);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public boolean isAttached(View view) {
        return containsHeaderView(view);
    }

    public void attach(View view, Object tag) {
        addHeaderView(view, tag);
    }

    /** A header or footer that makes its one view in the list. */
    public interface ViewAdapter {
        View createView(ViewGroup parent);
    }

    /** The group of views addAdapterToGroup puts a footer's view into. */
    public List<View> footerGroup = footerAdapter.views;

    public void addAdapter(ViewAdapter viewAdapter) {
        addAdapterToGroup(viewAdapter, headers);
    }

    public void addAdapterToGroup(ViewAdapter viewAdapter, List<View> group) {
        // The view is made with the attached list as its parent, which is null while this adapter
        // is not attached. The view goes at the end of the given group.
        group.add(viewAdapter.createView(attachedList));
        notifyDataSetChanged();
    }

    public void addFooter(View view, Object tag) {
        footerAdapter.views.add(view);
        notifyDataSetChanged();
    }

    public boolean removeFooter(View view) {
        boolean removed = footerAdapter.views.remove(view);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + adapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example with 2 headers, 5 items and 1 footer: positions 0 and 1 give -1000 and
        // -1001, positions 2-6 give the wrapped types of items 0-4, and position 7 gives -2000.
        int items = adapter.getItemCount();
        if (position < getHeaderCount()) {
            return HEADER_TYPE_BASE - position;
        }
        if (position >= getHeaderCount() + items) {
            return FOOTER_TYPE_BASE - (position - getHeaderCount() - items);
        }
        return adapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Reverses the type encoding: -1001 gives headers.get(1), and -2000 gives the first footer
        // view.
        if (viewType <= HEADER_TYPE_BASE && viewType > FOOTER_TYPE_BASE) {
            view = headers.get(HEADER_TYPE_BASE - viewType);
        } else if (viewType <= FOOTER_TYPE_BASE && viewType > FOOTER_TYPE_BASE - 1000) {
            view = footerAdapter.views.get(FOOTER_TYPE_BASE - viewType);
        }
        if (view == null) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // A View can have only one parent, so the header or footer is detached from any earlier
        // parent before a new holder wraps it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding without payloads goes through the payload version with an empty list, so there
        // is only one binding path.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Header and footer views carry their own content and are not bound; items are bound at
        // their wrapped position.
        if (!isHeaderOrFooter(position)) {
            adapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only holders with types above -1000, which belong to the wrapped adapter, are passed
        // back to it.
        if (holder.getItemViewType() > HEADER_TYPE_BASE) {
            adapter.onViewRecycled(holder);
        }
    }

    /** In a staggered grid a header or footer view spans every column. */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Types at or below -1000 cover both headers and footers, so both span every column in a
        // staggered grid.
        if (holder.getItemViewType() <= HEADER_TYPE_BASE
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    /** attachRecyclerView, under the name the search pages call it. */
    public void attach(RecyclerView recyclerView, GridLayoutManager.SpanSizeLookup lookup) {
        attachRecyclerView(recyclerView, lookup);
    }

    /** Stops the list this adapter shows where it is (as its page is hidden). */
    public void reset() {
        if (attachedList != null) {
            attachedList.stopScroll();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The list is kept for addAdapterToGroup and reset. The wrapped adapter is told as well,
        // since the list only calls this wrapper.
        attachedList = recyclerView;
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cleared on detach, so reset and new views stop referring to the old list.
        attachedList = null;
        adapter.onDetachedFromRecyclerView(recyclerView);
    }
}
