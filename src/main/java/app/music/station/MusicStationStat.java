/*
 * Sends the music station's and music tag pages' show, click and play events to ClientLogger,
 * either through the shared instance's two typed methods or through static methods that pass their
 * arguments straight on.
 */
package app.music.station;

import app.log.ClientLogger;

/**
 * Logs what is shown and played on the music station and the music tag pages.
 */
public class MusicStationStat {
    public static final MusicStationStat INSTANCE = new MusicStationStat();
    /**
     * A second name for the same single object, so either field reaches it.
     */
    public static final MusicStationStat instance = INSTANCE;

    public void logAuthorShow(Object info, Object user, int index) {
        ClientLogger.logShowEvent("MUSICIAN_AUTHOR", info, user, index);
    }

    public void logMusicPlay(Object tagInfo, Object music, int index, int type) {
        ClientLogger.logClickEvent("MUSIC_TAG_PLAY", tagInfo, music, index, type);
    }

    public static void logFeedShow(Object... args) {
        ClientLogger.logShowEvent(args);
    }

    /**
     * logPlayEnd and report both go to ClientLogger.logEvent, while feed, photo and rank reports
     * go to logShowEvent.
     */
    public static void logPlayEnd(Object... args) {
        ClientLogger.logEvent(args);
    }

    public static void report(Object... args) {
        ClientLogger.logEvent(args);
    }

    public static void reportPhoto(Object... args) {
        ClientLogger.logShowEvent(args);
    }

    public static void reportPhotoAction(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void reportRank(Object... args) {
        ClientLogger.logShowEvent(args);
    }
}
