package app.feedupdate;

/** A feed changed on the server (feedId): the lists holding it bring their copy up to date. */
public class FeedUpdateEvent {
    public final String feedId;

    public FeedUpdateEvent(String feedId) {
        this.feedId = feedId;
    }
}
