package app.media;

import net.playerlog.PlayerEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player's session: who hears its events. */
public class PlayerSession {
    public final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
}
