package app.wallet.recharge.list;

import org.greenrobot.eventbus.EventBus;

import app.event.RechargeRefreshEvent;
import app.payment.listener.PayResultListener;
import net.toast.ToastUtil;

/**
 * How the recharge went: a paid one has the page ask for the server's wallet again (its balance, the
 * bonus used), an unpaid one says so.
 */
public class RechargePayResultListener implements PayResultListener {
    public final RechargeListFragment fragment;

    public RechargePayResultListener(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(long ksCoinAmount) {
        EventBus.getDefault().post(new RechargeRefreshEvent());
    }

    @Override
    public void onPayFailure(Throwable error) {
        ToastUtil.showInfo(com.smile.gifmaker.R.string.recharge_failed);
    }

    @Override
    public void onPayCancel() {
    }
}
