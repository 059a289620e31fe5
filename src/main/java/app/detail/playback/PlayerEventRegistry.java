package app.detail.playback;

import net.playerlog.PlayerEventListener;

/**
 * A player that tells listeners of its logged events (each change of its play state).
 */
public interface PlayerEventRegistry {
    void addPlayerEventListener(PlayerEventListener listener);

    void removePlayerEventListener(PlayerEventListener listener);
}
