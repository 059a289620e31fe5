package app.business.coupon2;

import android.view.View;

/** A coupon row's detail: hands the tap to its presenter. */
public class DetailClickListener implements View.OnClickListener {
    public final BusinessCouponPresenter presenter;

    public DetailClickListener(BusinessCouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.onDetailClick(v);
    }
}
