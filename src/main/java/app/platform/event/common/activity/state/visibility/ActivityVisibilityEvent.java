package app.platform.event.common.activity.state.visibility;

/**
 * An activity (by its hash code) became visible to the user or stopped being.
 */
public class ActivityVisibilityEvent {
    public final int hash;
    public final boolean visible;

    public ActivityVisibilityEvent(int hash, boolean visible) {
        this.hash = hash;
        this.visible = visible;
    }
}
