package app.main.feature.game.network.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to keep an appointment for a game.
 */
public class AppointGameRequest {
    @SerializedName("gameId")
    public String mGameId;
}
