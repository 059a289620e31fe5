package app.core.main.game.sogame.link.event;

/**
 * The app's long connection went up or down.
 */
public class LinkStateChangeEvent {
    public final boolean connected;

    public LinkStateChangeEvent(boolean connected) {
        this.connected = connected;
    }
}
