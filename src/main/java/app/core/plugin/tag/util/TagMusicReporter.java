/*
 * Forwards each music tag page event to ClientLogger, passing the caller's arguments straight
 * through unchanged. The method chosen decides only which ClientLogger call is made: element
 * events go to logElementEvent, musician shows to logShowEvent, share actions to logEvent, and
 * every other method to logClickEvent.
 */
package app.core.plugin.tag.util;

import app.log.ClientLogger;

/**
 * Logs the clicks and shows of the music tag pages: musicians, songs, follows, shares and tasks.
 */
public class TagMusicReporter {

    public static void logElementEvent(Object... args) {
        ClientLogger.logElementEvent(args);
    }

    public static void logFollow(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void logFollowClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    /**
     * The only method sent to the plain logEvent rather than to a click or show event, so share
     * actions are logged apart from share clicks.
     */
    public static void logShareAction(Object... args) {
        ClientLogger.logEvent(args);
    }

    public static void logShareClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void logTaskClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void reportFollowClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void reportMusicClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void reportMusicianClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void reportMusicianShow(Object... args) {
        ClientLogger.logShowEvent(args);
    }

    public static void reportOpenWebPage(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void reportVerifiedMusicianShow(Object... args) {
        ClientLogger.logShowEvent(args);
    }
}
