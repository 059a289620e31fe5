/*
 * Passes each completion to the live player's onPlayerCompletion, along with the media player that
 * finished; it holds no other state.
 */
package app.live.player;

import com.kwai.video.player.IMediaPlayer;

/**
 * The live stream ended.
 */
public class CompletionListenerImpl implements IMediaPlayer.OnCompletionListener {
    public final LivePlayer player;

    public CompletionListenerImpl(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        player.onPlayerCompletion(mediaPlayer);
    }
}
