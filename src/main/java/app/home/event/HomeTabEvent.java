package app.home.event;

/**
 * Something on a home tab changed (type 1: the operation tab's red dot), and whether it is to be
 * shown at once.
 */
public class HomeTabEvent {
    public final int type;
    public final boolean immediately;

    public HomeTabEvent(int type, boolean immediately) {
        this.type = type;
        this.immediately = immediately;
    }
}
