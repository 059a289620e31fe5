package app.business.listener;

import com.kwai.framework.model.user.AdBusinessInfo;

/** Told when a business account's coupon info changes (a coupon received, the list reloaded). */
public interface CouponInfoUpdateListener {
    void onCouponInfoUpdated(AdBusinessInfo.CouponInfo couponInfo);
}
