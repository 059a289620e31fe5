package app.wallet.recharge.list;

import android.view.View;

/**
 * Recharges the amount chosen, paid with the way chosen.
 */
public class RechargeButtonClickListener implements View.OnClickListener {
    public final RechargeListFragment fragment;

    public RechargeButtonClickListener(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.rechargeController.recharge(fragment.selectedProvider);
    }
}
