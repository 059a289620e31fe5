package app.business.event;

/** A coupon was taken off the business profile's list. */
public class CouponRemovedEvent {
    public final String couponId;

    public CouponRemovedEvent(String couponId) {
        this.couponId = couponId;
    }
}
