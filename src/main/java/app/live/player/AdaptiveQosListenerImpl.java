/*
 * Forwards each adaptive QoS stat, together with the media player that produced it, to the live
 * player's reportAdaptiveQosStat; it keeps no other state.
 */
package app.live.player;

import com.kwai.video.player.IMediaPlayer;

import org.json.JSONObject;

/**
 * Reports the adaptive stream's QoS.
 */
public class AdaptiveQosListenerImpl implements IMediaPlayer.OnLiveAdaptiveQosStatListener {
    public final LivePlayer player;

    public AdaptiveQosListenerImpl(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onLiveAdaptiveQosStat(IMediaPlayer mediaPlayer, JSONObject stat) {
        player.reportAdaptiveQosStat(mediaPlayer, stat);
    }
}
