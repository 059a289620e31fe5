package app.core.feature.gamecenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tips game videos show over their game.
 */
public final class GameTips {
    private GameTips() {
    }

    /** A game's tip: its text and colour, its link, how long it shows and how long it has shown. */
    public static class GameShowRecord implements Serializable {
        @SerializedName("gameId")
        public String mGameId;
        @SerializedName("text")
        public String mText;
        @SerializedName("textColor")
        public String mTextColor;
        @SerializedName("jumpUrl")
        public String mJumpUrl;
        @SerializedName("showSecond")
        public int mShowSecond;
        public int mHasShownSecond;
    }
}
