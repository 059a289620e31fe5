/*
 * Rx consumer that forwards each payment config from a repeated config request unchanged to the
 * fragment's onPaymentConfigUpdated; exceptions thrown there propagate from accept.
 */
package app.wallet.recharge.list;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import io.reactivex.functions.Consumer;

/**
 * The payment config asked for again arrived.
 */
public class RechargeEventConsumer implements Consumer<PaymentConfigResponse> {
    public final RechargeListFragment fragment;

    public RechargeEventConsumer(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(PaymentConfigResponse response) throws Exception {
        fragment.onPaymentConfigUpdated(response);
    }
}
