package com.kuaishou.gamezone.model.response;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The game zone home's games from the server: every game, the user's interest games (their tabs),
 * the game the home opens on, and whether the game lab pops up.
 */
public class GzoneHomeNavigationGameResponse implements Serializable {
    @SerializedName("games")
    public List<GameZoneModels.GameInfo> mGames = new ArrayList<>();
    @SerializedName("interestGames")
    public List<GameZoneModels.GameInfo> mInterestGames = new ArrayList<>();
    @SerializedName("firstGameInfo")
    public GameZoneModels.GameInfo mFirstGameInfo;
    @SerializedName("showGameLabPopUp")
    public boolean mShowGameLabPopUp;

    public List<GameZoneModels.GameInfo> getItems() {
        return mGames;
    }
}
