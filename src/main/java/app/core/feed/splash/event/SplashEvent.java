package app.core.feed.splash.event;

/**
 * A change of the splash screen's state (4: it finished).
 */
public class SplashEvent {
    public final int state;

    public SplashEvent(int state) {
        this.state = state;
    }
}
