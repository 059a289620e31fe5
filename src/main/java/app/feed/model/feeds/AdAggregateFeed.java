package app.feed.model.feeds;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Ads gathered into one card.
 */
public class AdAggregateFeed extends BaseFeed {
}
