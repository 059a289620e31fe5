package app.detail.mediaplayer;

import app.player.state.PlayerStateChangeListener;

/**
 * A player that keeps its state (the KwaiMediaPlayer STATE_ values) and tells listeners of each
 * change.
 */
public interface StatefulMediaPlayer {
    int getState();

    void addStateChangeListener(PlayerStateChangeListener listener);

    void removeStateChangeListener(PlayerStateChangeListener listener);
}
