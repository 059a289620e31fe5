package app.live.merchant.audience.model;

/**
 * The viewer asked to bid on an auctioned commodity.
 */
public class SandeapyCommodityEvent {
    public final String commodityId;

    public SandeapyCommodityEvent(String commodityId) {
        this.commodityId = commodityId;
    }
}
