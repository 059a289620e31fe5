package app.game.info.ui;

import org.greenrobot.eventbus.EventBus;

import app.gamecenter.api.GameInfoResponse;
import app.network.response.ApiResult;
import io.reactivex.functions.Consumer;
import j.a.a.v3.d0.GameEvent;

/**
 * The game's fresh download info: its address and size go into the page's game, and its download
 * button is redrawn.
 */
public class GameDownloadDataPresenter$GameInfoConsumer implements Consumer<ApiResult<GameInfoResponse>> {
    private final GameDownloadDataPresenter presenter;

    public GameDownloadDataPresenter$GameInfoConsumer(GameDownloadDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResult<GameInfoResponse> result) {
        if (result.data == null || result.data.gameInfo == null || presenter.model.state == null
                || presenter.model.state.detailInfo == null) {
            return;
        }
        presenter.model.state.detailInfo.mDownloadUrl = result.data.gameInfo.mDownloadUrl;
        EventBus.getDefault().post(new GameEvent(3, presenter.model.state.detailInfo.mGameId));
    }
}
