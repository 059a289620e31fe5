package app.live.player;

/**
 * Watches the live player's playback state and tells its listener of each change.
 */
public class PlaybackMonitor {
    public final LivePlayer player;
    public final LiveStatsRecord statsRecord;
    public final CdnSwitcher cdnSwitcher;
    public Listener listener;
    public int state;
    public int extra;

    public PlaybackMonitor(LivePlayer player, LiveStatsRecord statsRecord, CdnSwitcher cdnSwitcher) {
        this.player = player;
        this.statsRecord = statsRecord;
        this.cdnSwitcher = cdnSwitcher;
    }

    public void updateState(int state, int extra) {
        this.state = state;
        this.extra = extra;
        if (listener != null) {
            listener.onStateChanged(state, extra);
        }
    }

    /** Told of each playback state. */
    public interface Listener {
        void onStateChanged(int state, int extra);
    }
}
