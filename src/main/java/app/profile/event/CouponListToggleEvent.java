package app.profile.event;

/** The business profile's coupon list unfolded to all its coupons. */
public class CouponListToggleEvent {
}
