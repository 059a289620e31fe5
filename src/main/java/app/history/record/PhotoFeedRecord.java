package app.history.record;

import com.kwai.framework.model.feed.BaseFeed;

/** A photo the viewer played, for the watch history: its feed and when. */
public class PhotoFeedRecord {
    public final BaseFeed feed;
    public final long time = System.currentTimeMillis();

    public PhotoFeedRecord(BaseFeed feed) {
        this.feed = feed;
    }
}
