package app.business.coupon;

import android.view.View;

import com.kwai.framework.model.user.AdBusinessInfo;

/** A tap on the coupon bar: the presenter's click with the coupon info the bar was bound with. */
public class CouponClickListener implements View.OnClickListener {
    public final CouponPresenter presenter;
    public final AdBusinessInfo.CouponInfo couponInfo;

    public CouponClickListener(CouponPresenter presenter, AdBusinessInfo.CouponInfo couponInfo) {
        this.presenter = presenter;
        this.couponInfo = couponInfo;
    }

    @Override
    public void onClick(View view) {
        presenter.onCouponClicked(couponInfo, view);
    }
}
