package app.business.photo;

import com.kwai.framework.model.user.AdBusinessInfo;

import java.util.Set;

import app.business.listener.CouponInfoUpdateListener;

/** Tells a page's coupon presenters (its listeners) the business account's coupon info as it comes. */
public class BusinessInfoRefresher {
    public final Set<CouponInfoUpdateListener> listeners;

    public BusinessInfoRefresher(Set<CouponInfoUpdateListener> listeners) {
        this.listeners = listeners;
    }

    public AdBusinessInfo.CouponInfo couponInfo;

    /** Tells the listeners the coupon info again (after it changed in place). */
    public void refresh() {
        refresh(couponInfo);
    }

    public void refresh(AdBusinessInfo.CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        for (CouponInfoUpdateListener listener : listeners.toArray(new CouponInfoUpdateListener[0])) {
            listener.onCouponInfoUpdated(couponInfo);
        }
    }
}
