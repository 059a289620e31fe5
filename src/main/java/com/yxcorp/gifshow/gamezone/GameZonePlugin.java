package com.yxcorp.gifshow.gamezone;

import android.app.Activity;
import android.content.Intent;

import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import app.availability.AvailabilityChecker;

/**
 * The game zone: the pages of a game and of the zone's home.
 */
public interface GameZonePlugin extends AvailabilityChecker {
    /** Where a game zone page was opened from. */
    enum UtmSource {
        external,
        gamecenter,
        home
    }

    /** Which game's page opens, from where, and whether the user just added the game. */
    class GameDetailParams {
        public final String source;
        public final GameZoneModels.GameInfo gameInfo;
        public boolean isNewGame;

        public GameDetailParams(String source, GameZoneModels.GameInfo gameInfo) {
            this.source = source;
            this.gameInfo = gameInfo;
        }
    }

    /** From which page the zone's home opens. */
    class HomePageParams {
        public final String pageSource;
        /** The game whose tab the home opens on, and whether the user just added it. */
        public GameZoneModels.GameInfo gameInfo;
        public boolean fromAddGame;

        public HomePageParams(String pageSource) {
            this.pageSource = pageSource;
        }
    }

    Intent buildGameDetailPageIntent(Activity activity, GameDetailParams params);

    Intent buildGameHomePageIntent(Activity activity, HomePageParams params);
}
