package app.game.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What every game of the game center has: its id, name and icon, whether it is out (release
 * status 1 released, 2 reservable, 4 open beta), and whether the user has made an appointment
 * for it.
 */
public class GameInfoBase implements Serializable {
    @SerializedName("gameId")
    public String mGameId;
    @SerializedName("gameName")
    public String mGameName;
    @SerializedName("iconUrl")
    public String mIconUrl;
    @SerializedName("releaseStatus")
    public int mReleaseStatus = 1;
    /** The button follows the game instead of downloading it. */
    @SerializedName("buttonShowFollow")
    public boolean mIsButtonShowFollow;
    @SerializedName("appointed")
    public boolean mAppointed;
    @SerializedName("followCount")
    public int mFollowCount;
}
