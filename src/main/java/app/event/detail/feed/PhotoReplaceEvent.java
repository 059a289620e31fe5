package app.event.detail.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * The detail page asks the feed list it came from (by the list fragment's hash code) to show
 * another feed at a position.
 */
public class PhotoReplaceEvent {
    public final int fragmentHashCode;
    public final BaseFeed feed;
    public final int position;

    public PhotoReplaceEvent(int fragmentHashCode, BaseFeed feed, int position) {
        this.fragmentHashCode = fragmentHashCode;
        this.feed = feed;
        this.position = position;
    }
}
