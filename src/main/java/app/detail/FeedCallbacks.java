package app.detail;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.List;

/**
 * What a slide-play page's feed tells its listeners: a refresh, a feed loaded, a feed that came
 * to a position of the pager.
 */
public class FeedCallbacks {
    public interface RefreshListener {
        void onRefreshed(List<BaseFeed> feeds);
    }

    public interface LoadListener {
        void onLoaded(BaseFeed feed);
    }

    public interface ItemListener {
        void onItem(int position, BaseFeed feed);
    }

    public RefreshListener refreshListener;
    public LoadListener loadListener;
    public ItemListener itemListener;

    public void notifyRefreshed(List<BaseFeed> feeds) {
        if (refreshListener != null) {
            refreshListener.onRefreshed(feeds);
        }
    }

    public void notifyLoaded(BaseFeed feed) {
        if (loadListener != null) {
            loadListener.onLoaded(feed);
        }
    }

    public void notifyItem(int position, BaseFeed feed) {
        if (itemListener != null) {
            itemListener.onItem(position, feed);
        }
    }
}
