package app.base.main.gamecenter.sogame.game.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A group of mini games, as the game center shows it.
 */
public class GroupInfo implements Serializable {
    @SerializedName("gameList")
    public List<GameBrief> groupItemList;
}
