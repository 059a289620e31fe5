/*
 * Handles a successful add request only by writing one info line under the appointment log tag;
 * neither the response body nor the kept appointments are touched.
 */
package app.game.appoint;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;
import app.main.feature.game.network.model.response.AppointResponse;
import app.network.response.ApiResult;

/**
 * An appointment the server kept.
 */
public class AddAppointConsumer implements Consumer<ApiResult<AppointResponse>> {
    public final GameAppointManager manager;

    public AddAppointConsumer(GameAppointManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(ApiResult<AppointResponse> result) {
        Logger.info("GameCenterAppointM", "appointment added");
    }
}
