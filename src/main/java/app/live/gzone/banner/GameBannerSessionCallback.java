package app.live.gzone.banner;

import live.audience.offline.SessionCallback;

/**
 * The room's session ended: the card's pause popup goes with it.
 */
public class GameBannerSessionCallback implements SessionCallback {
    public final GameBannerPresenter presenter;

    public GameBannerSessionCallback(GameBannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSessionEnd() {
        presenter.releasePopup();
    }
}
