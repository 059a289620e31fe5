/*
 * Passes a failed coupon receive's error, unchanged, to the presenter's onCouponError, so it can
 * serve as an RxJava error callback.
 */
package app.business.coupon2;

import io.reactivex.functions.Consumer;

/** Hands a coupon's failed receive to its presenter. */
public class ReceiveErrorConsumer implements Consumer<Throwable> {
    public final BusinessCouponPresenter presenter;

    public ReceiveErrorConsumer(BusinessCouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.onCouponError(throwable);
    }
}
