package app.game.info.ui;

import app.game.detail.GameSelectionRegistry.GameSelectionListener;
import app.gamecenter.detail.model.GameDetailModel;

/**
 * Hears the game page's selected game: once a game's data has come, the popup may show its brief
 * detail.
 */
public class GameDetailPopupPresenter$SelectionListener implements GameSelectionListener {
    private final GameDetailPopupPresenter presenter;

    public GameDetailPopupPresenter$SelectionListener(GameDetailPopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelected(GameDetailModel.GameDetailState state, boolean byPhotoSwitch) {
        if (state != null && state.briefInfo != null) {
            presenter.dataLoaded = true;
            presenter.showDetail(false);
        }
    }
}
