package app.live.core.basic.feature.slide.play.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A slide pager of live streams: the feed it shows now.
 */
public interface LiveInfoProvider {
    BaseFeed getCurrentFeed();
}
