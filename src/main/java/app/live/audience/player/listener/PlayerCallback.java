package app.live.audience.player.listener;

import app.live.player.LivePlayer;

/**
 * Asked whether it handles the live player's event.
 */
public interface PlayerCallback {
    boolean handle(LivePlayer player);
}
