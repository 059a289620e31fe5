/*
 * Rx error consumer that passes any failure of the provider load unchanged to the fragment's
 * onProvidersLoadFailed; exceptions thrown there propagate from accept.
 */
package app.wallet.recharge.list;

import io.reactivex.functions.Consumer;

/**
 * The ways to pay could not be had.
 */
public class ProviderLoadErrorConsumer implements Consumer<Throwable> {
    public final RechargeListFragment fragment;

    public ProviderLoadErrorConsumer(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        fragment.onProvidersLoadFailed(error);
    }
}
