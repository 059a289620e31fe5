package app.model;

import com.kwai.framework.model.feed.BaseFeed;

import java.io.Serializable;

/** An item of a page that shows one feed. */
public class FeedItem implements Serializable {
    public BaseFeed mFeed;
}
