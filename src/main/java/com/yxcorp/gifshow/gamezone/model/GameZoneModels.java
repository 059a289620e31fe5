package com.yxcorp.gifshow.gamezone.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.io.Serializable;

/**
 * The game zone's models.
 */
public final class GameZoneModels {
    private GameZoneModels() {
    }

    /** A game's competition corner on its tab: the competition and its icon. */
    @Parcel
    public static class CompetitionCorner implements Serializable {
        @SerializedName("id")
        public String mId;
        @SerializedName("icon")
        public String mIcon;
    }

    /**
     * A game of the game zone: its id, name and icon, its competition corner, and the hero the
     * game's tab opens on. Games are the same game when their ids are.
     */
    @Parcel
    public static class GameInfo implements Serializable {
        @SerializedName("gameId")
        public String mGameId;
        @SerializedName("gameName")
        public String mGameName;
        @SerializedName("iconUrl")
        public String mIconUrl;
        @SerializedName("competitionCorner")
        public CompetitionCorner mCompetitionCorner;
        @SerializedName("heroName")
        public String mInitialedHeroName;

        public String getInitialedHeroName() {
            return mInitialedHeroName;
        }

        public void setInitialedHeroName(String heroName) {
            mInitialedHeroName = heroName;
        }

        /** The name its tab shows: the game's name, or its id without one. */
        public String getDisplayGameName() {
            return TextUtils.isEmpty(mGameName) ? mGameId : mGameName;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GameInfo && TextUtils.equals(mGameId, ((GameInfo) o).mGameId);
        }

        @Override
        public int hashCode() {
            return mGameId == null ? 0 : mGameId.hashCode();
        }
    }
}
