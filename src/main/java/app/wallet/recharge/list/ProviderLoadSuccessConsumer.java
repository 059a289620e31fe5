/*
 * Rx consumer that forwards each payment config from the provider load unchanged to the fragment's
 * onProvidersLoaded; exceptions thrown there propagate from accept.
 */
package app.wallet.recharge.list;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import io.reactivex.functions.Consumer;

/**
 * The ways to pay arrived.
 */
public class ProviderLoadSuccessConsumer implements Consumer<PaymentConfigResponse> {
    public final RechargeListFragment fragment;

    public ProviderLoadSuccessConsumer(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(PaymentConfigResponse response) throws Exception {
        fragment.onProvidersLoaded(response);
    }
}
