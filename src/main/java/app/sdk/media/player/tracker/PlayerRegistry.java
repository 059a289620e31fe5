package app.sdk.media.player.tracker;

import com.kwai.video.player.IKwaiMediaPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The players the app has made, for its player tracker.
 */
public final class PlayerRegistry {
    public static final Set<IKwaiMediaPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    private PlayerRegistry() {
    }

    public static synchronized void add(IKwaiMediaPlayer player) {
        PLAYERS.add(player);
    }
}
