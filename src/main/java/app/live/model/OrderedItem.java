package app.live.model;

/**
 * An item kept in its given order.
 */
public class OrderedItem {
    public int order;

    public OrderedItem(int order) {
        this.order = order;
    }
}
