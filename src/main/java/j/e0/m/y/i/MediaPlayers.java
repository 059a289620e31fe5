package j.e0.m.y.i;

import com.kwai.video.player.IKwaiMediaPlayer;

import j.e0.m.y.j.PlayerSet;

/**
 * Releases the app's media players, and tells the network type the players adapt to.
 */
public final class MediaPlayers {
    public static final int NET_TYPE_WIFI = 1;

    private MediaPlayers() {
    }

    /** Releases the player, off the main thread as the player asks. */
    public static void release(IKwaiMediaPlayer player) {
        PlayerSet.players.remove(player);
        player.releaseAsync();
    }

    public static int getAdaptiveNetType() {
        return NET_TYPE_WIFI;
    }
}
