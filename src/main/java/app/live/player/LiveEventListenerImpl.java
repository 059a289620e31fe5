/*
 * Forwards each raw event payload to the live player's onLiveEventChange unchanged; it keeps only
 * that player reference.
 */
package app.live.player;

import com.kwai.video.player.IMediaPlayer;

/**
 * Hands the stream's messages to the live player.
 */
public class LiveEventListenerImpl implements IMediaPlayer.OnLiveEventListener {
    public final LivePlayer player;

    public LiveEventListenerImpl(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onLiveEventChange(byte[] data) {
        player.onLiveEventChange(data);
    }
}
