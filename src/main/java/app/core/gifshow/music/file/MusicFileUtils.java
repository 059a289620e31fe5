package app.core.gifshow.music.file;

import com.kuaishou.android.model.music.Music;

import java.io.File;

import app.runtime.AppConfig;

/** Where a downloaded music's file is kept: the music cache folder, by the music's id. */
public final class MusicFileUtils {
    private MusicFileUtils() {
    }

    public static File getMusicFile(Music music) {
        if (music == null || music.mId == null) {
            return null;
        }
        return new File(new File(AppConfig.getAppContext().getCacheDir(), "music"), music.mId + ".mp3");
    }
}
