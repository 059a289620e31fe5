package j.e0.m.y.j;

import com.kwai.video.player.IKwaiMediaPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The media players the app has built and not yet released.
 */
public final class PlayerSet {
    public static final Set<IKwaiMediaPlayer> players = Collections.newSetFromMap(new WeakHashMap<>());

    private PlayerSet() {
    }

    public static void add(IKwaiMediaPlayer player) {
        players.add(player);
    }
}
