/*
 * Gson fills this from JSON, mapping each element of "games" to a GameItem of three strings.
 */
package app.livecore.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The games shown on an ended game stream's page. */
public class LiveClosedGameResponse implements Serializable {
    /**
     * Null when the JSON lacks "games"; Gson leaves absent fields at their defaults.
     */
    @SerializedName("games")
    public List<GameItem> mGames;

    public static class GameItem implements Serializable {
        @SerializedName("gameId")
        public String mGameId;
        @SerializedName("gameName")
        public String mGameName;
        @SerializedName("entryLink")
        public String mEntryLink;
    }
}
