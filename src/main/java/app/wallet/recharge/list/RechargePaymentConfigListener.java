package app.wallet.recharge.list;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.payment.listener.PaymentConfigListener;

/**
 * A new payment config: the balance and the list are shown again.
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
        fragment.refreshRechargeList();
    }
}
