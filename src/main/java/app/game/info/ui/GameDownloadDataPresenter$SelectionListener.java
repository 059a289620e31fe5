package app.game.info.ui;

import org.greenrobot.eventbus.EventBus;

import app.game.detail.GameSelectionRegistry.GameSelectionListener;
import app.gamecenter.detail.model.GameDetailModel;
import j.a.a.v3.d0.GameEvent;

/**
 * A game selected on the video page: its download button follows the newly selected game.
 */
public class GameDownloadDataPresenter$SelectionListener implements GameSelectionListener {
    private final GameDownloadDataPresenter presenter;

    public GameDownloadDataPresenter$SelectionListener(GameDownloadDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelected(GameDetailModel.GameDetailState state, boolean byPhotoSwitch) {
        if (state != null && state.detailInfo != null) {
            EventBus.getDefault().post(new GameEvent(3, state.detailInfo.mGameId));
        }
    }
}
