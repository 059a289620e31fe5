package app.gamecenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A line of a game video's broadcast: who did what with the game.
 */
public class GameBroadcastItem implements Serializable {
    @SerializedName("userInfo")
    public PhotoModel.UserInfo userInfo;
    @SerializedName("text")
    public String text;
}
