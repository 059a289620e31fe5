/*
 * Reacts to player info codes. The first rendered frame marks the live player as rendering. A
 * buffering start tells every LiveListener in the hub that stalling began, and hub listeners of
 * other types are skipped.
 */
package app.live.player;

import com.kwai.video.player.IMediaPlayer;

import app.live.audience.player.reconnect.LiveListener;

/**
 * The player's infos: the first frame drawn, and stalls, which the live listeners hear of.
 */
public class InfoCallback implements IMediaPlayer.OnInfoListener {
    public final LivePlayer player;

    public InfoCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            player.renderStarted = true;
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            for (Object listener : player.listenerHub.listeners) {
                if (listener instanceof LiveListener) {
                    ((LiveListener) listener).onStallingStart();
                }
            }
        }
        // Runs for every code, the two above included.
        player.playbackMonitor.updateState(what, extra);
        return false;
    }
}
