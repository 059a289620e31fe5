/*
 * On success, clears the presenter's requesting flag, which lets subscribeWalletBalance start
 * another balance request.
 */
package app.live.redpacket.manager;

import app.base.main.wallet.WalletState;
import io.reactivex.functions.Consumer;

/**
 * The wallet's balance came: the next request may go.
 */
public class BalanceConsumer implements Consumer<WalletState> {
    private final LiveRedPacketPresenter fragment;

    public BalanceConsumer(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(WalletState wallet) {
        fragment.requesting = false;
    }
}
