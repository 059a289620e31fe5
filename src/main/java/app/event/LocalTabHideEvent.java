package app.event;

/**
 * Posted when the user signs in. state and status carry the sign-in's state (0 signed in);
 * hidden whether the local tab stays hidden afterwards.
 */
public class LocalTabHideEvent {
    public final int state;
    public final int status;
    public final boolean hidden;

    public LocalTabHideEvent(int state, boolean hidden) {
        this.state = state;
        this.status = state;
        this.hidden = hidden;
    }
}
