package app.base.main.gamecenter.sogame.game.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A game as a group lists it: its id and the picture of its tag.
 */
public class GameBrief implements Serializable {
    @SerializedName("gameId")
    public String gameId;
    @SerializedName("tagUrl")
    public String tagUrl;
}
