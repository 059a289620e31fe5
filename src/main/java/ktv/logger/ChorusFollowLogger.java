/*
 * Sends a custom client event for a chorus tap, with the page's simple class name (empty for a
 * null page) and the photo's id.
 */
package ktv.logger;

import com.kwai.framework.model.feed.BaseFeed;

import app.feed.util.FeedInfo;
import app.log.ClientLogger;

/**
 * Logs the chorus taps of the KTV pages.
 */
public final class ChorusFollowLogger {
    private ChorusFollowLogger() {
    }

    public static void logChorusClick(Object page, BaseFeed photo) {
        ClientLogger.logCustomEvent("ktvChorusClick", page == null ? "" : page.getClass().getSimpleName(), FeedInfo.getPhotoId(photo));
    }
}
