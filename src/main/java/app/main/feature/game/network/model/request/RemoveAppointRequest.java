package app.main.feature.game.network.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks the server to drop the appointments for the games.
 */
public class RemoveAppointRequest {
    @SerializedName("gameIdList")
    public List<String> mGameIdList;
}
