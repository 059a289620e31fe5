package app.wallet.recharge.list;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.payment.listener.PaymentConfigListener;

/**
 * A new payment config: its balance is shown. The list stays as the page built it (a paid
 * recharge's RechargeRefreshEvent shows the new config's list).
 */
public class RechargePaymentConfigListener implements PaymentConfigListener {
    public final RechargeListFragment fragment;

    public RechargePaymentConfigListener(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigUpdated(PaymentConfigResponse response) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.balance = response.mKsCoinBalance;
        fragment.updateBalance();
    }
}
