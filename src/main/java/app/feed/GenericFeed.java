package app.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A feed read without its kind.
 */
public class GenericFeed extends BaseFeed {
}
