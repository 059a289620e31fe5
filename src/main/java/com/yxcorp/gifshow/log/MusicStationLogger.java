/*
 * Builds music station log packages and passes the music station's show and click events straight
 * to the app's client logger, one static call each, with no state kept between calls.
 */
package com.yxcorp.gifshow.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;

import app.log.ClientLogger;

/**
 * Logs the music station's entrances, clicks and follows, and builds its log packages.
 */
public class MusicStationLogger {

    /** A wrapper that carries one music station package. */
    public static ClientContentWrapper.ContentWrapper buildContentWrapper(Object feed, int musicStationType) {
        // The wrapper holds a batch whose array has exactly one package, built with its default
        // field values.
        ClientContentWrapper.ContentWrapper wrapper = new ClientContentWrapper.ContentWrapper();
        ClientContentWrapper.BatchKwaiMusicStationPackage batch = new ClientContentWrapper.BatchKwaiMusicStationPackage();
        batch.kwaiMusicStationPackage = new ClientContentWrapper.KwaiMusicStationPackage[]{new ClientContentWrapper.KwaiMusicStationPackage()};
        wrapper.batchKwaiMusicStationPackage = batch;
        return wrapper;
    }

    public static ClientContent.BatchKwaiMusicStationPackageV2 buildMusicStationPackage(Object feed, String authorId, int type) {
        return new ClientContent.BatchKwaiMusicStationPackageV2();
    }

    public static void logEntranceShow(Object... args) {
        ClientLogger.logShowEvent(args);
    }

    /**
     * The follow and photo clicks below go through the same click event call, so only their
     * arguments tell them apart in the log.
     */
    public static void logMusicStationClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void logFollowClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void logPhotoClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }
}
