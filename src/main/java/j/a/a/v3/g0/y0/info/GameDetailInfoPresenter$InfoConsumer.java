package j.a.a.v3.g0.y0.info;

import android.view.View;

import io.reactivex.functions.Consumer;

import app.gamecenter.api.GameInfoResponse;
import app.network.response.ApiResult;

/**
 * Shows the loaded game info (its name as the title) and hands it to the callback; an answer
 * without a game shows the error container.
 */
public class GameDetailInfoPresenter$InfoConsumer implements Consumer<ApiResult<GameInfoResponse>> {
    public final GameDetailInfoPresenter presenter;

    public GameDetailInfoPresenter$InfoConsumer(GameDetailInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResult<GameInfoResponse> result) {
        presenter.loading = false;
        presenter.loadingContainer.setVisibility(View.GONE);
        presenter.loadingIndicator.setVisibility(View.GONE);
        if (result == null || result.data == null || result.data.gameInfo == null) {
            presenter.errorContainer.setVisibility(View.VISIBLE);
            return;
        }
        presenter.infoContainer.setVisibility(View.VISIBLE);
        presenter.titleView.setText(result.data.gameInfo.mGameName);
        presenter.callback.onGameInfoLoaded(result.data.gameInfo);
    }
}
