/*
 * Turns each game center statistic into one info line under the "GameStats" tag. Every public
 * method forwards to log with a type word (report, page, event, click, element or show), and the
 * wider variants fold their extra arguments into the page or params text first. The class holds no
 * state, and callers use its static methods.
 */
package app.game.pageinfo;

import app.core.utility.Logger;

/**
 * The game center's statistics: page, show, click and element events, each with its page name,
 * action and JSON params, written to the log through the app's logger.
 */
public final class GameStatsReporter {
    public static final GameStatsReporter INSTANCE = new GameStatsReporter();

    private GameStatsReporter() {
    }

    /**
     * Builds one line such as "click page=Home action=tap params={}"; a null argument prints as
     * "null" through string concatenation.
     */
    public static void log(String type, String page, String action, String params) {
        Logger.info("GameStats", type + " page=" + page + " action=" + action + " params=" + params);
    }

    /**
     * Appends extraParams, packageName and statisticData to params as " extra=", " package=" and "
     * data=" pieces, then logs the whole as a report.
     */
    public static void report(String page, String action, String params, String extraParams,
            String packageName, String statisticData, boolean realtime) {
        log("report", page, action, params + " extra=" + extraParams + " package=" + packageName
                + " data=" + statisticData);
    }

    public static void reportParams(String page, String action, String params, boolean realtime) {
        log("report", page, action, params);
    }

    public static void reportPageEvent(String page, String action, String params) {
        log("page", page, action, params);
    }

    public static void reportEvent(String page, String action, String params) {
        log("event", page, action, params);
    }

    /**
     * Joins pageParams to the page with "?", so page "Home" with pageParams "tab=2" logs as
     * page=Home?tab=2.
     */
    public static void reportEvent(String page, String action, String pageParams, String params) {
        log("event", page + "?" + pageParams, action, params);
    }

    public static void reportClick(String page, String action, String params) {
        log("click", page, action, params);
    }

    public static void reportClick(String page, String action, String pageParams, String params) {
        log("click", page + "?" + pageParams, action, params);
    }

    public static void reportElement(String page, String action, String params) {
        log("element", page, action, params);
    }

    /**
     * Writes the same line as the three-argument reportClick, with type "click".
     */
    public static void logClickEvent(String page, String action, String params) {
        log("click", page, action, params);
    }

    public static void logShowEvent(String page, String action, String params) {
        log("show", page, action, params);
    }
}
