package app.live.redpacket.manager;

import app.live.util.LiveLogger;
import io.reactivex.functions.Consumer;

/**
 * The wallet's balance failed: logged, and the next request may go.
 */
public class BalanceErrorHandler implements Consumer<Throwable> {
    private final LiveRedPacketPresenter fragment;

    public BalanceErrorHandler(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        fragment.requesting = false;
        LiveLogger.logError("LiveRedPacketFragment", "wallet balance failed", error);
    }
}
