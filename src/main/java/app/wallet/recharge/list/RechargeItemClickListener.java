/*
 * Forwards RechargeAdapter's item clicks to the fragment's onItemSelected. A tap passes the
 * holder, but RechargeAdapter.select passes null, so the holder may be null there.
 */
package app.wallet.recharge.list;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.wallet.recharge.adapter.RechargeAdapter;

/**
 * An amount was chosen.
 */
public class RechargeItemClickListener implements RechargeAdapter.OnItemClickListener<PaymentConfigResponse.RechargeItem> {
    public final RechargeListFragment fragment;

    public RechargeItemClickListener(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RechargeAdapter.ItemViewHolder holder, PaymentConfigResponse.RechargeItem item, int position) {
        fragment.onItemSelected(holder, item, position);
    }
}
