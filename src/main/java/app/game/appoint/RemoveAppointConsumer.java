/*
 * Handles a successful remove request only by writing one info line under the appointment log tag;
 * the kept appointments stay as they are.
 */
package app.game.appoint;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;
import app.main.feature.game.network.model.response.AppointResponse;
import app.network.response.ApiResult;

/**
 * An appointment the server dropped.
 */
public class RemoveAppointConsumer implements Consumer<ApiResult<AppointResponse>> {
    public final GameAppointManager manager;

    public RemoveAppointConsumer(GameAppointManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(ApiResult<AppointResponse> result) {
        Logger.info("GameCenterAppointM", "appointment removed");
    }
}
