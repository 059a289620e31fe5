package app.realtime;

/**
 * A request the app makes at its start for realtime content (a splash): ready once answered,
 * available when the answer can be shown.
 */
public class RealtimeStartupTask {
    public volatile boolean ready;
    public volatile boolean available;

    public boolean isReady() {
        return ready;
    }

    public boolean isAvailable() {
        return available;
    }
}
