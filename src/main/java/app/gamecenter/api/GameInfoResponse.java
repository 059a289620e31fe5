package app.gamecenter.api;

import com.google.gson.annotations.SerializedName;
import com.kwai.game.core.combus.model.ZtGameInfo;

/**
 * The server's answer about one game.
 */
public class GameInfoResponse {
    @SerializedName("gameInfo")
    public ZtGameInfo gameInfo;
}
