package j.e0.m.y.i;

import com.kwai.video.player.IKwaiMediaPlayer;

import j.e0.m.y.j.j_2;

/**
 * Releases the app's media players, and tells the network type the players adapt to.
 */
public final class e {
    public static final int NET_TYPE_WIFI = 1;

    private e() {
    }

    /** Releases the player, off the main thread as the player asks. */
    public static void a(IKwaiMediaPlayer player) {
        j_2.players.remove(player);
        player.releaseAsync();
    }

    public static int c() {
        return NET_TYPE_WIFI;
    }
}
