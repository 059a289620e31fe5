/*
 * Loads one game's info from the game service for a host fragment and switches the loading, info
 * and error views between states. The constructor stores only the host and callback, so the caller
 * must set the view fields, gameId and referrer before calling loadGameInfo. loadGameInfo shows
 * the loading views and sends a request bound to the host's DESTROY event. InfoConsumer or
 * InfoErrorHandler then clears the loading flag, hides the loading views, and shows either the
 * title and info or the error container.
 */
package j.a.a.v3.g0.y0.info;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import j.a.a.l3.a.AnimatorUtils;
import app.page.tab.BaseFragment;
import app.core.utility.Logger;
import net.jaldazo.ThreadPools;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.google.gson.JsonObject;

import javax.annotation.Nonnull;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.kwai.game.core.combus.model.ZtGameInfo;
import io.reactivex.functions.Consumer;
import app.gamecenter.api.GameInfoResponse;
import app.network.response.ApiResult;

public class GameDetailInfoPresenter {
    public BaseFragment host;
    public ViewGroup infoContainer;
    public ViewGroup loadingContainer;
    public View loadingIndicator;
    public View placeholderView;
    public ViewGroup errorContainer;
    public TextView titleView;
    /**
     * Called only when an answer carries game info, after the title is set and the info container
     * is shown.
     */
    public Callback callback;
    public String gameId;
    public String referrer;
    /**
     * True from the request until one of the handlers runs; while it is true, loadGameInfo only
     * logs and returns, so no second request overlaps.
     */
    public boolean loading;

    public GameDetailInfoPresenter(BaseFragment hostFragment, @Nonnull Callback callback) {
        host = hostFragment;
        this.callback = callback;
    }

    @SuppressLint("CheckResult")
    public void loadGameInfo() {
        // Checked in order: loading in progress, then callback, then gameId. The first failed
        // check logs and nothing is sent.
        if (loading) {
            Logger.info("GameDetailInfoStandalonePresenter", "loading game info");
        } else if (callback == null) {
            Logger.error("GameDetailInfoStandalonePresenter", "callback is null");
        } else if (TextUtils.isEmpty(gameId)) {
            Logger.error("GameDetailInfoStandalonePresenter", "gameId is null");
        } else {
            // The flag is set before the request, so a call made while this request is pending is
            // turned away.
            loading = true;
            loadingContainer.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.VISIBLE);
            infoContainer.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);

            // E.g. gameId "g1" and referrer "r" give
            // {"gameId":"g1","encrypt":true,"client":2,"refer":"r"}.
            JsonObject params = new JsonObject();
            params.addProperty("gameId", gameId);
            params.addProperty("encrypt", true);
            params.addProperty("client", 2);
            params.addProperty("refer", referrer);
            Logger.info("GameDetailInfoStandalonePresenter", "getGameInfo view");

            // The host must be an RxFragment for this cast. The stream ends when the host reaches
            // DESTROY, and both handlers run on trivialScheduler.
            AnimatorUtils.getService().getGameInfo(params.toString())
                .compose(((RxFragment) host).bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(new InfoConsumer(this), new InfoErrorHandler(this));
        }
    }

    /**
     * Told the game info the detail info presenter loaded.
     */
    public interface Callback {
        /**
         * Receives the game object from the answer.
         */
        void onGameInfoLoaded(ZtGameInfo gameInfo);
    }

    /**
     * Shows the loaded game info (its name as the title) and hands it to the callback; an answer
     * without a game shows the error container.
     */
    public static class InfoConsumer implements Consumer<ApiResult<GameInfoResponse>> {
        public final GameDetailInfoPresenter presenter;

        public InfoConsumer(GameDetailInfoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(ApiResult<GameInfoResponse> result) {
            // Loading is cleared and the loading views hidden before the check, so an answer with
            // no game also ends the loading state.
            presenter.loading = false;
            presenter.loadingContainer.setVisibility(View.GONE);
            presenter.loadingIndicator.setVisibility(View.GONE);
            if (result == null || result.data == null || result.data.gameInfo == null) {
                presenter.errorContainer.setVisibility(View.VISIBLE);
                return;
            }
            // The error container keeps the GONE set at load start, so only the info is visible.
            presenter.infoContainer.setVisibility(View.VISIBLE);
            presenter.titleView.setText(result.data.gameInfo.mGameName);
            presenter.callback.onGameInfoLoaded(result.data.gameInfo);
        }
    }

    /**
     * A failed game info request shows the error container.
     */
    public static class InfoErrorHandler implements Consumer<Throwable> {
        public final GameDetailInfoPresenter presenter;

        public InfoErrorHandler(GameDetailInfoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(Throwable error) {
            // Logs the error, then resets the loading state the same way as InfoConsumer before
            // showing the error container.
            Logger.error("GameDetailInfoStandalonePresenter", error);
            presenter.loading = false;
            presenter.loadingContainer.setVisibility(View.GONE);
            presenter.loadingIndicator.setVisibility(View.GONE);
            presenter.errorContainer.setVisibility(View.VISIBLE);
        }
    }
}
