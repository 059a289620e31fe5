package app.feed.exposure.event;

/**
 * New works on the featured page: how many, and whether there is an update to show.
 */
public class FeaturedUpdateEvent {
    public int count;
    public boolean hasUpdate;

    public FeaturedUpdateEvent(int count, boolean hasUpdate) {
        this.count = count;
        this.hasUpdate = hasUpdate;
    }
}
