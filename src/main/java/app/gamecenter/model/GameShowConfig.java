package app.gamecenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How long a game's banner shows on its videos.
 */
public class GameShowConfig implements Serializable {
    /** A game's banner: shown so many seconds of the seconds it is to show (negative: always). */
    public static class GameShowRecord implements Serializable {
        @SerializedName("hasShownSecond")
        public int mHasShownSecond;
        @SerializedName("showSecond")
        public int mShowSecond;
    }
}
