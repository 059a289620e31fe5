/*
 * Binds each entry of the part's recommendLives to a card inflated at a fixed size. Every bind and
 * count reads the part's list and autoPlaying flag directly, so a change to either shows only once
 * the adapter is told of it. A tap stops auto play, then plays the chosen stream and logs it.
 */
package app.live.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * The recommended streams' cards, a row of three: each its cover and anchor; a tap opens the
 * stream's room in place of this one. The first card says so while it is about to play by itself.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LiveRecommendPart part;
    public final float itemWidth;
    public final float itemHeight;

    public RecommendAdapter(LiveRecommendPart part, float itemWidth, float itemHeight) {
        this.part = part;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_end_recommend_item, parent, false);
        // The float sizes are truncated to whole pixels, e.g. 120.7 becomes 120, and these params
        // replace whatever the inflated layout declared.
        view.setLayoutParams(new RecyclerView.LayoutParams((int) itemWidth, (int) itemHeight));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveStreamFeedWrapper live = part.recommendLives.get(position);
        KwaiImageView cover = holder.itemView.findViewById(R.id.live_end_recommend_cover);
        if (live.getCoverMeta() != null) {
            cover.bindUrls(live.getCoverMeta().mCoverUrls);
        }
        ((TextView) holder.itemView.findViewById(R.id.live_end_recommend_name))
                .setText(live.getUser() == null ? "" : live.getUser().getName());
        // Only position 0 shows the auto-play badge, and only while autoPlaying is set; every
        // other position is set to GONE because holders are recycled.
        holder.itemView.findViewById(R.id.live_end_recommend_auto_play)
                .setVisibility(part.autoPlaying && position == 0 ? View.VISIBLE : View.GONE);
        // The listener captures this position's live, so each bind installs a new listener on a
        // reused holder.
        holder.itemView.setOnClickListener(v -> {
            part.stopAutoPlay();
            part.playRecommendLive(live, true);
            part.reportPlayPhotoLog(live);
        });
    }

    @Override
    public int getItemCount() {
        return part.recommendLives.size();
    }
}
