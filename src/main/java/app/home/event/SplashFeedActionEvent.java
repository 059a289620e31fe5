package app.home.event;

/**
 * The splash's state as it plays into the feed (4: finished); type, state and action all carry it.
 */
public class SplashFeedActionEvent {
    public final int type;
    public final int state;
    public final int action;

    public SplashFeedActionEvent(int state) {
        this.type = state;
        this.state = state;
        this.action = state;
    }
}
