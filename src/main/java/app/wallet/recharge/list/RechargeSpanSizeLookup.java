package app.wallet.recharge.list;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The bonus amount (first, while the bonus is unused) takes a whole row; the others half.
 */
public class RechargeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RechargeListFragment fragment;

    public RechargeSpanSizeLookup(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        boolean bonusUsed = app.availability.PluginManager.get(com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin.class)
                .getPaymentManager().isBonusUsed();
        return !bonusUsed && position == 0 ? 2 : 1;
    }
}
