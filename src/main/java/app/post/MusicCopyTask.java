package app.post;

import com.kuaishou.android.model.music.Music;

import app.base.main.music.util.MusicCacheUtils;

/**
 * Keeps a copy of the music a video was made with among the recently used music.
 */
public class MusicCopyTask implements Runnable {
    public final Music music;

    public MusicCopyTask(Music music) {
        this.music = music;
    }

    @Override
    public void run() {
        MusicCacheUtils.moveCacheToHistory(music);
    }
}
