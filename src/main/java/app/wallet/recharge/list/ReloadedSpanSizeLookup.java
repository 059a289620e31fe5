package app.wallet.recharge.list;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * After the config was reloaded every amount takes half a row.
 */
public class ReloadedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RechargeListFragment fragment;

    public ReloadedSpanSizeLookup(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
