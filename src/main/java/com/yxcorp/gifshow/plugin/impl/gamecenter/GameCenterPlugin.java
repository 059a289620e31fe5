package com.yxcorp.gifshow.plugin.impl.gamecenter;

import android.app.Activity;

import java.util.Map;

import app.availability.AvailabilityChecker;
import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;

/**
 * The game center: its pages, game downloads and mini games.
 */
public interface GameCenterPlugin extends AvailabilityChecker {
    /**
     * Clears the "show the game icon at start" mark; true when it was set.
     */
    boolean clearShowGameIconForStartUpIfNeed();

    void closeTelleFen();

    void startFlutterActivity(Activity activity, String pageName, Map params);

    /** The finished game download waiting to be installed, or null. */
    GameCenterTransientInfo getGameCenterTransientLastCompletedPendingInstallInfo();

    /** The page class of a game's competitions. */
    Class<? extends androidx.fragment.app.Fragment> getCompetitionFragment();
}
