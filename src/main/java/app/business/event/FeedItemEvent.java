package app.business.event;

/** A feed item of a business page changed: the item's model. */
public class FeedItemEvent {
    public final app.business.model.BusinessModel model;

    public FeedItemEvent(app.business.model.BusinessModel model) {
        this.model = model;
    }
}
