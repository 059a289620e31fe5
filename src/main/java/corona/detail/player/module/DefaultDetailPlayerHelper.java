package corona.detail.player.module;

import com.kwai.video.player.IKwaiMediaPlayer;

/**
 * The detail page's player helper over the SDK player the module plays: refresh reads whether it
 * plays and where.
 */
public class DefaultDetailPlayerHelper implements DetailPlayerHelper {
    public IKwaiMediaPlayer mediaPlayer;
    public boolean playing;
    public long position;

    public void bindPlayer(IKwaiMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void refresh() {
        playing = mediaPlayer != null && mediaPlayer.isPlaying();
        position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }
}
