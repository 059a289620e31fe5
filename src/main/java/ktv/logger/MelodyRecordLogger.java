/*
 * Sends custom client events for KTV pages: a song action with the song's id (empty for a null
 * song) and action code, and a photo tap with its id and position.
 */
package ktv.logger;

import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;

import app.feed.util.FeedInfo;
import app.log.ClientLogger;

/**
 * Logs what is done with a song on the KTV pages.
 */
public final class MelodyRecordLogger {
    private MelodyRecordLogger() {
    }

    public static void logMusicAction(Music music, int action) {
        ClientLogger.logCustomEvent("ktvMusicAction", music == null ? "" : music.mId, action);
    }

    public static void logPhotoClick(BaseFeed photo, int position) {
        ClientLogger.logCustomEvent("ktvPhotoClick", FeedInfo.getPhotoId(photo), position);
    }
}
