package j.e0.m.w.m;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's wall clock: known once the server told it, null before; callers waiting for
 * it are told when it arrives.
 */
public class WallClock {
    public volatile Long serverTimeOffsetMs;
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    /** The server's current time, or null while it is not known. */
    public Long currentTime() {
        return serverTimeOffsetMs == null ? null : System.currentTimeMillis() + serverTimeOffsetMs;
    }

    /** Tells the callback the server's time once it is known. */
    public void whenKnown(Callback callback) {
        Long now = currentTime();
        if (now != null) {
            callback.onWallClock(now);
        } else {
            callbacks.add(callback);
            now = currentTime();
            if (now != null && callbacks.remove(callback)) {
                callback.onWallClock(now);
            }
        }
    }

    /** The server told its time. */
    public void onServerTime(long serverTimeMs) {
        serverTimeOffsetMs = serverTimeMs - System.currentTimeMillis();
        for (Callback callback : callbacks) {
            if (callbacks.remove(callback)) {
                callback.onWallClock(serverTimeMs);
            }
        }
    }

    /** Told the server's time. */
    public interface Callback {
        void onWallClock(long currentMs);
    }
}
