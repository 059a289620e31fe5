package app.wallet.recharge.list;

import app.payment.listener.PayResultListener;
import net.toast.ToastUtil;

/**
 * How the recharge went: a paid one shows the new balance, an unpaid one says so.
 */
public class RechargePayResultListener implements PayResultListener {
    public final RechargeListFragment fragment;

    public RechargePayResultListener(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(long ksCoinAmount) {
        fragment.balance = fragment.balance + ksCoinAmount;
        fragment.updateBalance();
    }

    @Override
    public void onPayFailure(Throwable error) {
        ToastUtil.showInfo(com.smile.gifmaker.R.string.recharge_failed);
    }

    @Override
    public void onPayCancel() {
    }
}
