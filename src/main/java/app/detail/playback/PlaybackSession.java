package app.detail.playback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One playing of a player, from its start to its release, with the listeners of its play state.
 */
public class PlaybackSession {
    public interface Listener {
        void onPlayStateChanged(int state);
    }

    public final String id;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public PlaybackSession(String id) {
        this.id = id;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyPlayStateChanged(int state) {
        for (Listener listener : listeners) {
            listener.onPlayStateChanged(state);
        }
    }
}
