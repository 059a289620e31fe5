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

    void closeSoGame();

    void startFlutterActivity(Activity activity, String pageName, Map params);

    /** The finished game download waiting to be installed, or null. */
    GameCenterTransientInfo getGameCenterTransientLastCompletedPendingInstallInfo();

    /** The page class of a game's competitions. */
    Class<? extends androidx.fragment.app.Fragment> getCompetitionFragment();

    /** The game center's download record of the game, or null when it has none. */
    app.gamecenter.download.DownloadParams.DownloadInfo getGameCenterDownloadInfoByGameId(String gameId);

    /** The listener hears every game download's changes until it is unregistered under the same key. */
    void registerGlobalDownloadListener(String key, app.core.download.DownloadListener listener);

    void unregisterGlobalDownloadListener(String key);

    /** Starts, resumes, pauses or stops the request's game download from url. */
    void gameDownload(Activity activity, String url, app.gamecenter.download.DownloadParams params, Object extra,
            app.gamecenter.download.DownloadLogParams logParams);

    /** The trace id of the game's download logs ("" when none). */
    String getDownloadTraceId(String gameId);

    /** Installs the game's downloaded apk. */
    void gotoInstallApk(String gameId, app.gamecenter.download.DownloadLogParams logParams);
}
