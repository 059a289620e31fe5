package app.framework.event;

/**
 * Posted when the app comes back to the foreground: how long it was in the background.
 */
public class ViewTick {
    public final long elapsedMillis;

    public ViewTick(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }
}
