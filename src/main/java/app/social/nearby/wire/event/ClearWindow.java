package app.social.nearby.wire.event;

/** Closes the wire's window: the viewer cancelled it, or it was dismissed. */
public class ClearWindow {
    public final Runnable close;
    public int cancelCount;

    public ClearWindow(Runnable close) {
        this.close = close;
    }

    public void cancel() {
        cancelCount++;
        close.run();
    }

    public void dismiss() {
        close.run();
    }
}
