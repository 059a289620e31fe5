/*
 * Runnable whose run calls refreshRechargeList on the fragment given at construction, so the
 * refresh can be queued.
 */
package app.wallet.recharge.list;

/**
 * Shows the recharge list again.
 */
public class DelayedRefreshRunnable implements Runnable {
    public final RechargeListFragment fragment;

    public DelayedRefreshRunnable(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshRechargeList();
    }
}
