/*
 * Keeps its own copy of the hot stream feeds and shows each as a card whose holder owns one
 * LivePhotoCoverPresenter for its whole life. Binding unbinds that presenter, then binds it again
 * with the feed as a QPhoto, the fragment, the position and the fragment's page list. A tap on the
 * card, or on its cover, builds LiveAudienceParam from the feed, source and position and starts
 * the room through LivePlugin. Recycling unbinds the presenter, so a card keeps no binding while
 * it is off screen.
 */
package app.live.core.show.feature.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;

import java.util.ArrayList;
import java.util.List;

import app.availability.PluginManager;
import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.live.cover.presenter.LivePhotoCoverPresenter;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;

/**
 * A row of hot live streams, each a photo cover card (LivePhotoCoverPresenter: cover, tag or notice,
 * anchor, audience, caption); a tap opens the stream's room.
 */
public class HotAdapter extends RecyclerView.Adapter<HotAdapter.CardHolder> {
    /**
     * setItems fills this list and does not notify the adapter, so whoever calls it refreshes the
     * view afterwards.
     */
    public final List<LiveStreamFeed> items = new ArrayList<>();
    public String cursor;
    /**
     * Copied into the audience params of every room opened from this row.
     */
    public int source;
    /**
     * Must be set before the first bind, and must be a RecyclerFragment, because binding casts it
     * to read the page list.
     */
    public BaseFragment fragment;

    public static class CardHolder extends RecyclerView.ViewHolder {
        /**
         * Created once on the holder's view and reused for each feed the holder shows.
         */
        public final LivePhotoCoverPresenter presenter = new LivePhotoCoverPresenter();

        public CardHolder(View view) {
            super(view);
            presenter.create(view);
        }
    }

    /**
     * A null list just leaves the row empty; the caller's list is copied, not kept.
     */
    public void setItems(List<LiveStreamFeed> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_photo_cover_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        LiveStreamFeed feed = items.get(position);
        // A reused holder may still be bound to an earlier feed, so it is unbound first.
        holder.presenter.unbind();
        holder.presenter.bind(new QPhoto(feed), new TaggedObject("FRAGMENT", fragment),
                new TaggedObject("ADAPTER_POSITION", new ValueHolder<>(position)),
                new TaggedObject("DETAIL_PAGE_LIST", ((RecyclerFragment) fragment).getPageList()));
        View.OnClickListener open = v -> {
            LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
            builder.liveStreamFeed = feed;
            builder.source = source;
            // The position is the one at bind time, captured by the listener.
            builder.indexInAdapter = position;
            // The tapped view's context is cast to Activity.
            PluginManager.get(LivePlugin.class).startLivePlayActivity((Activity) v.getContext(), builder.build());
        };
        holder.itemView.setOnClickListener(open);
        // the cover over the whole card takes its touches (its long press), so a tap on it opens the room too
        holder.itemView.findViewById(R.id.live_square_open_live).setOnClickListener(open);
    }

    @Override
    public void onViewRecycled(CardHolder holder) {
        // Drops the binding of a card that leaves the screen.
        holder.presenter.unbind();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
