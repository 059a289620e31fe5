/*
 * Forwards a coupon receive response, as is, to the presenter's onCouponReceived, letting an
 * RxJava subscription report success while the presenter keeps the handling logic.
 */
package app.business.coupon2;

import app.core.main.business.response.CouponReceiveResponse;
import io.reactivex.functions.Consumer;

/** Hands a coupon's receive answer to its presenter. */
public class ReceiveSuccessConsumer implements Consumer<CouponReceiveResponse> {
    public final BusinessCouponPresenter presenter;

    public ReceiveSuccessConsumer(BusinessCouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CouponReceiveResponse response) throws Exception {
        presenter.onCouponReceived(response);
    }
}
