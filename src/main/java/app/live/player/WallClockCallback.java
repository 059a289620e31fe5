package app.live.player;

/**
 * Hands the server's wall clock to the player once it is known.
 */
public class WallClockCallback implements j.e0.m.w.m.WallClock.Callback {
    public final LivePlayer player;

    public WallClockCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onWallClock(long currentMs) {
        if (player.mediaPlayer != null) {
            player.mediaPlayer.updateCurrentWallClock(currentMs);
        }
    }
}
