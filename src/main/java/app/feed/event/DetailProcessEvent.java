package app.feed.event;

/** A step of a detail page's life that its presenters follow. */
public class DetailProcessEvent {
    public static final int PAGE_ATTACHED = 1;
    public static final int PAGE_DETACHED = 2;
    public static final int PLAY_START = 3;
    public static final int PLAY_END = 4;

    public final int type;

    public DetailProcessEvent(int type) {
        this.type = type;
    }
}
