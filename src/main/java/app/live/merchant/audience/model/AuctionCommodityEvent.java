package app.live.merchant.audience.model;

/**
 * The viewer asked to bid on an auctioned commodity.
 */
public class AuctionCommodityEvent {
    public final String commodityId;

    public AuctionCommodityEvent(String commodityId) {
        this.commodityId = commodityId;
    }
}
