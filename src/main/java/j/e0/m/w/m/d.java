package j.e0.m.w.m;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's wall clock: known once the server told it (a()), null before; callers waiting for
 * it are told when it arrives.
 */
public class d {
    public volatile Long serverTimeOffsetMs;
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    /** The server's current time, or null while it is not known. */
    public Long a() {
        return serverTimeOffsetMs == null ? null : System.currentTimeMillis() + serverTimeOffsetMs;
    }

    /** Tells the callback the server's time once it is known. */
    public void a(Callback callback) {
        Long now = a();
        if (now != null) {
            callback.onWallClock(now);
        } else {
            callbacks.add(callback);
            now = a();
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
