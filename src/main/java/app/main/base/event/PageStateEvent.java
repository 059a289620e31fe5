package app.main.base.event;

/** A page's state changed: 1 when its content has loaded. */
public class PageStateEvent {
    public static final int LOADED = 1;
    public final int state;

    public PageStateEvent(int state) {
        this.state = state;
    }
}
