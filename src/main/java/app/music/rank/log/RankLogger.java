package app.music.rank.log;

import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

/**
 * Logs what the music rank board's rows show and what is done with them: the row's position
 * (from 1), the rank's type, the photo shown and its index (from 1), and the music.
 */
public class RankLogger {
    public static void logShow(int position, String rankType, BaseFeed photo, int photoIndex, Music music) {
        log("MUSIC_RANK_SHOW", position, rankType, null, photo, photoIndex, music);
    }

    public static void logClick(int position, String rankType, String musicId, BaseFeed photo, int photoIndex, Music music) {
        log("MUSIC_RANK_CLICK", position, rankType, musicId, photo, photoIndex, music);
    }

    public static void logAutoPlay(int position, String rankType, String trigger, BaseFeed photo, int photoIndex, Music music) {
        log("MUSIC_RANK_PLAY", position, rankType, trigger, photo, photoIndex, music);
    }

    public static void logStop(int position, String rankType, String trigger, BaseFeed photo, int photoIndex, Music music) {
        log("MUSIC_RANK_STOP", position, rankType, trigger, photo, photoIndex, music);
    }

    private static void log(String action, int position, String rankType, String detail, BaseFeed photo, int photoIndex, Music music) {
        ClientLogger.log(action, position, rankType, detail, photo != null ? photo.getId() : null, photoIndex,
                music != null ? music.mId : null);
    }
}
