package app.player.state;

/** Told of each change of a player's state (the KwaiMediaPlayer STATE_ values). */
public interface PlayerStateChangeListener {
    void onStateChanged(int state);
}
