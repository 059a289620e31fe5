package app.gamezone.rank.item;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.gamezone.model.GzoneFollowFeedWrapper;
import com.smile.gifmaker.R;

import java.util.ArrayList;

import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import io.reactivex.Observable;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;
import app.gamezone.home2.GameZoneFollowFeedFragment;

/**
 * The cards of the game zone's follow feed: followed anchors' feeds, then the recommendations
 * under their header and divider.
 */
public class FollowFeedAdapter extends RecyclerPageAdapter<GzoneFollowFeedWrapper> {
    public final FollowFeedAdapterParams params;

    /** The page the follow feed shows on, its source and page size. */
    public static class FollowFeedAdapterParams {
        public GameZoneFollowFeedFragment fragment;
        public String utmSource;
        public int pageSize;
    }

    public FollowFeedAdapter(FollowFeedAdapterParams params) {
        this.params = params;
    }

    /** Loads the feed the first time its page shows with nothing in it. */
    public void subscribe(Observable<Boolean> pageObservable, PagedList pagedList) {
        pageObservable.subscribe(visible -> {
            if (visible && pagedList.isEmpty()) {
                pagedList.reload();
            }
        }, error -> { });
    }

    @Override
    public int getItemViewType(int position) {
        GzoneFollowFeedWrapper item = getItem(position);
        return item == null ? 0 : item.type;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 2 || viewType == 4) {
            View view = ViewInflater.inflate(parent, R.layout.gzone_follow_feed_divider, false);
            view.findViewById(R.id.gzone_follow_recommend_title).setVisibility(viewType == 2 ? View.VISIBLE : View.GONE);
            return new PresenterViewHolder(view, new PresenterManager());
        }
        return FeedCoverItems.card(ViewInflater.inflate(parent, R.layout.gzone_feed_cover_item, false));
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        GzoneFollowFeedWrapper item = getItem(position);
        return item == null ? null : FeedCoverItems.of(item.feed, params.fragment);
    }
}
