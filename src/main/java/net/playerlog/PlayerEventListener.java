package net.playerlog;

/** Told of a player's events that are logged. */
public interface PlayerEventListener {
    default void onPlayerEvent(int event) {
    }
}
