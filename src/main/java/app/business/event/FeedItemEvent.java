package app.business.event;

/** A feed item of a business page changed: the item's model. */
public class FeedItemEvent {
    public final Object model;

    public FeedItemEvent(Object model) {
        this.model = model;
    }
}
