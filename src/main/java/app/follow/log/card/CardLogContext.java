package app.follow.log.card;

import com.kwai.framework.model.feed.BaseFeed;

/** A follow feeds card as its logs name it: its feed and its place in the list (from 0). */
public class CardLogContext {
    public final BaseFeed feed;
    public final int position;

    public CardLogContext(BaseFeed feed, int position) {
        this.feed = feed;
        this.position = position;
    }
}
