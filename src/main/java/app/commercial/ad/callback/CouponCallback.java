package app.commercial.ad.callback;

import app.core.main.business.profile.model.log.CouponClickEvent;

/** Hears the taps on a page's coupon rows. */
public interface CouponCallback {
    void onEvent(CouponClickEvent event);
}
