/*
 * When the game dialog is dismissed, reports a close event for the video tab with the current
 * game's id and the dismissal reason.
 */
package app.gamecenter.detail.presenter;

import app.game.pageinfo.GameStatsReporter;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * The game dialog of a game video closed: its closing is reported with the game.
 */
public class GameDialogCallback implements PopupInterface.OnVisibilityListener {
    private final GamePhotoInfoPresenter presenter;

    public GameDialogCallback(GamePhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        // Falls back to null when the shared model has no detail state or game, so the report then
        // carries gameid=null.
        String gameId = presenter.gamePhotoModel.detailState != null && presenter.gamePhotoModel.detailState.gameInfo != null
                ? presenter.gamePhotoModel.detailState.gameInfo.mGameId : null;
        GameStatsReporter.reportEvent("GAME_CENTER_VIDEO_TAB", "GAME_DIALOG_CLOSE", "gameid=" + gameId + "&reason=" + reason);
    }
}
