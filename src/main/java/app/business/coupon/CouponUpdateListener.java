package app.business.coupon;

import com.kwai.framework.model.user.AdBusinessInfo;

import app.business.listener.CouponInfoUpdateListener;

/** Keeps a coupon presenter's coupon info and tells it of each change. */
public class CouponUpdateListener implements CouponInfoUpdateListener {
    public final BaseCouponPresenter presenter;

    public CouponUpdateListener(BaseCouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCouponInfoUpdated(AdBusinessInfo.CouponInfo couponInfo) {
        presenter.couponInfo = couponInfo;
        presenter.onCouponUpdated(couponInfo);
    }
}
