/*
 * Adapts the fragment to RechargeAdapter's ItemBinder: each bind call, made from onBindViewHolder,
 * goes to the fragment's bindRechargeItem with the same holder, item and position.
 */
package app.wallet.recharge.list;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.wallet.recharge.adapter.RechargeAdapter;

/**
 * Fills an amount's view.
 */
public class RechargeItemBinder implements RechargeAdapter.ItemBinder<PaymentConfigResponse.RechargeItem> {
    public final RechargeListFragment fragment;

    public RechargeItemBinder(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(RechargeAdapter.ItemViewHolder holder, PaymentConfigResponse.RechargeItem item, int position) {
        fragment.bindRechargeItem(holder, item, position);
    }
}
