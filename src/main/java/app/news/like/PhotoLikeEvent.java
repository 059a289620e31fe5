package app.news.like;

import com.kwai.framework.model.feed.BaseFeed;

/** The like button of a work on the news page was tapped. */
public class PhotoLikeEvent {
    public final BaseFeed feed;

    public PhotoLikeEvent(BaseFeed feed) {
        this.feed = feed;
    }
}
