package app.live.floatwindow;

/** A room took its stream into the floating window; activityHash tells which activity it was. */
public class FloatWindowShowEvent {
    public final int activityHash;

    public FloatWindowShowEvent(int activityHash) {
        this.activityHash = activityHash;
    }
}
