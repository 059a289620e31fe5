package app.game.info.ui;

import org.greenrobot.eventbus.EventBus;

import j.a.a.v3.d0.GameEvent;

/**
 * A game's status changed: its download button is redrawn.
 */
public class GameDownloadDataPresenter$StatusEventAction implements Runnable {
    private final GameDownloadDataPresenter presenter;

    public GameDownloadDataPresenter$StatusEventAction(GameDownloadDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.model.state != null && presenter.model.state.detailInfo != null) {
            EventBus.getDefault().post(new GameEvent(3, presenter.model.state.detailInfo.mGameId));
        }
    }
}
