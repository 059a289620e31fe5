package j.e0.m.y.i;

import com.kwai.video.player.IKwaiMediaPlayer;

import app.sdk.media.player.tracker.PlayerRegistry;

/**
 * Releases the app's media players, and tells the network type the players adapt to.
 */
public final class MediaPlayers {
    public static final int NET_TYPE_WIFI = 1;

    private MediaPlayers() {
    }

    /** Releases the player, off the main thread as the player asks. */
    public static void release(IKwaiMediaPlayer player) {
        PlayerRegistry.PLAYERS.remove(player);
        player.releaseAsync();
    }

    public static int getAdaptiveNetType() {
        return NET_TYPE_WIFI;
    }
}
