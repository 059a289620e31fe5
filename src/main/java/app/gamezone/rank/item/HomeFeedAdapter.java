/*
 * Shows the game zone's hot feed as feed cover cards, each bound with its item's feed and metas
 * and the params' fragment through FeedCoverItems. The params carry the page's streams and
 * settings; subscribe lets a caller run an action, such as HomeFeedLoadAction, on each value of a
 * visibility stream.
 */
package app.gamezone.rank.item;

import android.view.ViewGroup;

import com.kuaishou.gamezone.model.GzoneHomeFeedItem;
import com.smile.gifmaker.R;

import java.util.ArrayList;

import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;
import app.gamezone.home2.GameZoneHomeFeedFragment;

/**
 * The cards of the game zone's hot feed.
 */
public class HomeFeedAdapter extends RecyclerPageAdapter<GzoneHomeFeedItem> {
    public final HomeFeedAdapterParams params;

    /** The page the hot feed shows on: its source, tab, page size and visibility. */
    public static class HomeFeedAdapterParams {
        public Observable<Boolean> pageObservable;
        public String utmSource;
        public String tabName;
        public int pageSize;
        public Subject<Boolean> visibilitySubject;
        public Subject<Boolean> selectedSubject;
        public GameZoneHomeFeedFragment fragment;
    }

    public HomeFeedAdapter(HomeFeedAdapterParams params) {
        this.params = params;
    }

    /** Runs the action on each visibility of the page. */
    public void subscribe(Observable<Boolean> pageObservable, Consumer<Boolean> action) {
        // Errors are swallowed so a failing stream just ends; the subscription is not kept, so
        // nothing here disposes it.
        pageObservable.subscribe(action, error -> { });
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same card, whose tap opens the feed's page.
        return FeedCoverItems.card(ViewInflater.inflate(parent, R.layout.gzone_feed_cover_item, false));
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        // A missing item gets null extras rather than an empty list.
        GzoneHomeFeedItem item = getItem(position);
        return item == null ? null : FeedCoverItems.of(item.feed, params.fragment);
    }
}
