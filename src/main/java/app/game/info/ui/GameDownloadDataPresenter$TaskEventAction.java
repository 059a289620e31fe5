package app.game.info.ui;

import org.greenrobot.eventbus.EventBus;

import j.a.a.v3.d0.GameEvent;

/**
 * A download task changed: the game's download button is redrawn.
 */
public class GameDownloadDataPresenter$TaskEventAction implements Runnable {
    private final GameDownloadDataPresenter presenter;

    public GameDownloadDataPresenter$TaskEventAction(GameDownloadDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.model.state != null && presenter.model.state.detailInfo != null) {
            EventBus.getDefault().post(new GameEvent(3, presenter.model.state.detailInfo.mGameId));
        }
    }
}
