package app.sogame.audio.player;

import android.media.SoundPool;

import app.core.main.game.sogame.DownloadFileUtils;

/**
 * Plays a sound as soon as it is loaded (looping if it was asked to).
 */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundEffectPlayer player;

    public SoundLoadListener(SoundEffectPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        if (status == 0) {
            float volume = DownloadFileUtils.getPlayerVolume();
            player.lastStreamId = pool.play(sampleId, volume, volume, 0, player.isLooping(sampleId) ? -1 : 0, 1.0f);
        }
    }
}
