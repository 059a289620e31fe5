package app.base.main.music.util;

import com.kuaishou.android.model.music.Music;

import java.io.File;

import app.runtime.AppConfig;

/**
 * The files of the music the user picked: downloaded into the cache (music/<id>), then kept
 * among the recently used ones (music_history/<id>).
 */
public class MusicCacheUtils {

    public static File cacheFile(Music music) {
        return new File(new File(AppConfig.application.getCacheDir(), "music"), music.mId);
    }

    public static File historyFile(Music music) {
        return new File(new File(AppConfig.application.getFilesDir(), "music_history"), music.mId);
    }

    /** Moves the music's cached file among the recently used ones; false when there is none. */
    public static boolean moveCacheToHistory(Music music) {
        if (music == null || music.mId == null) {
            return false;
        }
        File cache = cacheFile(music);
        File history = historyFile(music);
        history.getParentFile().mkdirs();
        return cache.isFile() && cache.renameTo(history);
    }
}
