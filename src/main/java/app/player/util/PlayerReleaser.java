package app.player.util;

import com.kwai.video.player.IKwaiMediaPlayer;

/** Stops and releases a player without waiting for it. */
public final class PlayerReleaser {
    private PlayerReleaser() {
    }

    public static void release(IKwaiMediaPlayer player) {
        player.stop();
        player.releaseAsync();
    }
}
