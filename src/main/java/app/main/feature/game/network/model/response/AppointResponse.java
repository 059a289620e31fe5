package app.main.feature.game.network.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer about appointments: the appointed games' ids, or those that came out.
 */
public class AppointResponse {
    @SerializedName("gameIds")
    public List<String> gameIds;
    @SerializedName("games")
    public List<AppointGameInfo> games;
}
