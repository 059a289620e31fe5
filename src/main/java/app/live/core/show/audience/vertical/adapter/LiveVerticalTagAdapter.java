/*
 * Lays out a vertical's tab as a list with two kinds of rows. Items that are hot lists get the hot
 * square layout with a HotListPresenter. Every other item gets a cover layout with the presenter
 * that the hosting RecyclerFragment creates. getItemViewType picks the kind and createHolder
 * builds the matching holder. getExtraItems hands each bound presenter the page's fragment, and
 * for items that carry a stream, also the stream, its position and the page list.
 */
package app.live.core.show.audience.vertical.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import app.live.core.show.feature.explore.model.AggregateHotHolder;
import app.live.explore.hot.HotListPresenter;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;

/**
 * A vertical's tab's items: a row of hot streams (HotListPresenter), or a stream's card (the
 * presenter its page makes for an item, given the stream, its position and the tab's list).
 */
public class LiveVerticalTagAdapter extends RecyclerPageAdapter<AggregateHotHolder> {
    /**
     * The view type of a stream's cover; it is also the type used when the item at a position is
     * null.
     */
    public static final int TYPE_STREAM = 0;
    public static final int TYPE_HOT_LIST = 1;
    public final RecyclerView recyclerView;

    public LiveVerticalTagAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        AggregateHotHolder item = getItem(position);
        // A null item falls to TYPE_STREAM, so it gets a cover holder instead of the type being
        // read from a missing item.
        return item != null && item.isHotList() ? TYPE_HOT_LIST : TYPE_STREAM;
    }

    /** The rows of hot streams also get the page. */
    @Override
    public java.util.ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        java.util.ArrayList<Object> objects = new java.util.ArrayList<>();
        // Every row's presenters get the fragment, tagged FRAGMENT; only items with a stream add
        // the three objects below.
        objects.add(new app.inject.TaggedObject("FRAGMENT", pageHost.asFragment()));
        AggregateHotHolder item = getItem(position);
        if (item != null && item.mLiveStream != null) {
            objects.add(new com.yxcorp.gifshow.entity.QPhoto(item.mLiveStream));
            objects.add(new app.inject.TaggedObject("ADAPTER_POSITION", new app.inject.ValueHolder<>(position)));
            objects.add(new app.inject.TaggedObject("DETAIL_PAGE_LIST", pageHost.getPageList()));
        }
        return objects;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HOT_LIST) {
            View view = inflater.inflate(R.layout.live_explore_hot_square, parent, false);
            return new PresenterViewHolder(view, new HotListPresenter());
        }
        View view = inflater.inflate(R.layout.live_square_cover_item, parent, false);
        // The cast needs the page host's fragment to be a RecyclerFragment, because the cover
        // presenter comes from that page.
        return new PresenterViewHolder(view, ((RecyclerFragment) pageHost.asFragment()).createItemPresenter());
    }
}
