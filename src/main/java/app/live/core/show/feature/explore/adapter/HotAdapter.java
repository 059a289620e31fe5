package app.live.core.show.feature.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;

import java.util.ArrayList;
import java.util.List;

import app.availability.PluginManager;
import app.page.tab.BaseFragment;

/** A row of hot live streams: each its cover, anchor and audience; a tap opens the stream's room. */
public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LiveStreamFeed> items = new ArrayList<>();
    public String cursor;
    public int source;
    public BaseFragment fragment;

    public void setItems(List<LiveStreamFeed> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_hot_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveStreamFeed feed = items.get(position);
        bindStream(holder.itemView, feed, source);
    }

    /** Shows a stream's card on the view (cover, anchor, audience); a tap opens its room. */
    public static void bindStream(View view, LiveStreamFeed feed, int source) {
        KwaiImageView cover = view.findViewById(R.id.live_hot_item_cover);
        if (feed.mCoverMeta != null) {
            cover.bindUrls(feed.mCoverMeta.mCoverUrls);
        }
        ((TextView) view.findViewById(R.id.live_hot_item_name)).setText(feed.mUser == null ? "" : feed.mUser.getName());
        ((TextView) view.findViewById(R.id.live_hot_item_audience)).setText(
                feed.mLiveStreamModel == null || feed.mLiveStreamModel.mAudienceCount == null ? ""
                        : feed.mLiveStreamModel.mAudienceCount);
        view.setOnClickListener(v -> {
            LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
            builder.liveStreamFeed = feed;
            builder.source = source;
            PluginManager.get(LivePlugin.class).startLivePlayActivity((Activity) v.getContext(), builder.build());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
