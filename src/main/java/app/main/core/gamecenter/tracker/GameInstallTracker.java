/*
 * Turns a download task's state into one query-style parameter string and passes it to the game
 * stats reporter, with the APP_GENERAL type and an event name for each step. Most methods build
 * their parameters on describe and append their own fields. trackInstall sends only the game id it
 * is given, and logClick reports a click instead of parameters.
 */
package app.main.core.gamecenter.tracker;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import app.game.pageinfo.GameStatsReporter;

/**
 * Reports each step of a game's download and install (actions, errors, permission results,
 * install results) with the task's trace id.
 */
public final class GameInstallTracker {
    /** Games whose pause needs no confirming dialog. */
    public static final Set<String> blockedGameIds = new HashSet<>();

    private GameInstallTracker() {
    }

    /**
     * For example, a task with game id g1, trace id t9 and status 2 gives
     * "gameId=g1&traceId=t9&status=2". A null task gives "", so trackStatus with source 3 then
     * reports just "&source=3".
     */
    static String describe(ZtGameDownloadInfo info) {
        return info == null ? "" : "gameId=" + info.getGameId() + "&traceId=" + info.getTraceId()
                + "&status=" + info.getDownloadStatus();
    }

    public static void trackEvent(ZtGameDownloadInfo info, String event) {
        GameStatsReporter.reportParams("APP_GENERAL", event, describe(info), true);
    }

    /**
     * The error text itself becomes the event name, so each kind of error is reported as its own
     * event.
     */
    public static void trackError(ZtGameDownloadInfo info, String error) {
        trackEvent(info, error);
    }

    public static void trackStart(ZtGameDownloadInfo info) {
        trackEvent(info, "GCDM_START_DOWNLOAD");
    }

    public static void trackPermissionDenied(ZtGameDownloadInfo info) {
        trackEvent(info, "GCDM_PERMISSION_DENIED");
    }

    public static void trackStatus(ZtGameDownloadInfo info, int source) {
        GameStatsReporter.reportParams("APP_GENERAL", "GCDM_INSTALL_STATUS", describe(info) + "&source=" + source, true);
    }

    /**
     * The event name comes from the action's string form, so an action printing as RESUME gives
     * GCDM_ACTION_RESUME. Concatenation turns a null extra, params or subBiz into "null".
     */
    public static void trackAction(Object action, ZtGameDownloadInfo info, Object extra, JSONObject params, String subBiz) {
        GameStatsReporter.reportParams("APP_GENERAL", "GCDM_ACTION_" + action, describe(info) + "&extra=" + extra
                + "&params=" + params + "&subBiz=" + subBiz, true);
    }

    public static void trackInstall(String gameId, ZtGameDownloadInfo info) {
        GameStatsReporter.reportParams("APP_GENERAL", "GCDM_INSTALL", "gameId=" + gameId, true);
    }

    public static void trackInstallSuccess(ZtGameDownloadInfo info, int source) {
        GameStatsReporter.reportParams("APP_GENERAL", "GCDM_INSTALL_SUCCESS", describe(info) + "&source=" + source, true);
    }

    /** A click on the download list entry of a game video page. */
    public static void logClick(Integer page, String params) {
        // A null page becomes the text "null", because a null Integer goes through
        // String.valueOf(Object).
        GameStatsReporter.reportClick(String.valueOf(page), "GAME_DOWNLOAD_MANAGER", params);
    }
}
