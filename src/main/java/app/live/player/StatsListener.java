package app.live.player;

/**
 * Hands the stream's QoS to the live player, which switches CDN when it stalls.
 */
public class StatsListener implements StatsManager.Callback {
    public final LivePlayer player;

    public StatsListener(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onStreamQos(j.e0.z.e.f info) {
        player.handleStreamQos(info);
    }
}
