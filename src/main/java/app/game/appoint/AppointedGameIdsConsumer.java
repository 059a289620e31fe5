/*
 * Acts only when the response has both data and a game id list. That list is first saved through
 * the manager and then passed to its auto-download check. A reply without data or ids changes
 * nothing.
 */
package app.game.appoint;

import io.reactivex.functions.Consumer;

import app.main.feature.game.network.model.response.AppointResponse;
import app.network.response.ApiResult;

/**
 * Keeps the appointed games the server has, then checks which of them came out.
 */
public class AppointedGameIdsConsumer implements Consumer<ApiResult<AppointResponse>> {
    public final GameAppointManager manager;

    public AppointedGameIdsConsumer(GameAppointManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(ApiResult<AppointResponse> result) {
        if (result.data != null && result.data.gameIds != null) {
            manager.saveAppointedGameIds(result.data.gameIds);
            manager.checkAutoDownload(result.data.gameIds);
        }
    }
}
