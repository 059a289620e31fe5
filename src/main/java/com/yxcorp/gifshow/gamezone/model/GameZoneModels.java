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
        /** The tab the game's page opens on, counted from one (2: videos). */
        @SerializedName("defaultTab")
        public int mDefaultTab;
        @SerializedName("subscribeStatus")
        public app.game.subscribe.SubscribeStatus mSubscribeStatus;
        @SerializedName("subscribedCount")
        public long mSubscribedCount;

        public void updateSubscribeStatus(app.game.subscribe.SubscribeStatus status) {
            mSubscribeStatus = status;
        }

        public void setSubscribedCount(long count) {
            mSubscribedCount = count;
        }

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

    /** A banner of a game's page: its picture and the link it opens. */
    @Parcel
    public static class GameBanner implements Serializable {
        @SerializedName("imageUrl")
        public String mImageUrl;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("link")
        public String mLink;
    }

    /** A category of a game's videos, the tab its tag list shows. */
    @Parcel
    public static class GameTagCategory implements Serializable {
        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;

        @Override
        public boolean equals(Object o) {
            return o instanceof GameTagCategory && TextUtils.equals(mId, ((GameTagCategory) o).mId);
        }

        @Override
        public int hashCode() {
            return mId == null ? 0 : mId.hashCode();
        }
    }
}
