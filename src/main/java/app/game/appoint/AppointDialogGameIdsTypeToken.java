package app.game.appoint;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of a kept list of game ids.
 */
public class AppointDialogGameIdsTypeToken extends TypeToken<List<String>> {
    public final GameAppointManager manager;

    public AppointDialogGameIdsTypeToken(GameAppointManager manager) {
        this.manager = manager;
    }
}
