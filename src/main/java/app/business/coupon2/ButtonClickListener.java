package app.business.coupon2;

import android.view.View;

/** A coupon row's button: hands the tap to its presenter. */
public class ButtonClickListener implements View.OnClickListener {
    public final BusinessCouponPresenter presenter;

    public ButtonClickListener(BusinessCouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.onCouponClick(v);
    }
}
