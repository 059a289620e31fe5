package app.rerank.cache;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * The feeds whose rank features (shared, cached part) were updated, kept for the next rerank.
 */
public class RankFeatureCache {
    public final List<BaseFeed> feeds = new ArrayList<>();

    public void addFeed(BaseFeed feed) {
        if (feed != null && !feeds.contains(feed)) {
            feeds.add(feed);
        }
    }
}
