/*
 * Passes each QoS slice from the media player straight to the live player's reporting.
 */
package app.live.player;

import com.kwai.video.player.IMediaPlayer;

import org.json.JSONObject;

/**
 * Reports the stream's QoS slices.
 */
public class QosListenerImpl implements IMediaPlayer.OnQosStatListener {
    public final LivePlayer player;

    public QosListenerImpl(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onQosStat(IMediaPlayer mediaPlayer, JSONObject stat) {
        // Both the media player and the stat are handed on unchanged.
        player.reportSliceQosStat(mediaPlayer, stat);
    }
}
