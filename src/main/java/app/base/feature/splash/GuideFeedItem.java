package app.base.feature.splash;

import com.kwai.framework.model.feed.BaseFeed;

/** The feed the splash guides the viewer to on the home feed. */
public class GuideFeedItem {
    public final BaseFeed feed;

    public GuideFeedItem(BaseFeed feed) {
        this.feed = feed;
    }
}
