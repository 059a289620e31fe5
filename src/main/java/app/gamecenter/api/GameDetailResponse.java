package app.gamecenter.api;

import com.google.gson.annotations.SerializedName;
import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

import app.gamecenter.model.GameInfo;

/**
 * A game's detail page from the server: the game and the modules its page shows.
 */
public class GameDetailResponse {
    @SerializedName("gameInfo")
    public GameInfo gameInfo;
    @SerializedName("modules")
    public List<ZtGameModuleData> modules;
}
