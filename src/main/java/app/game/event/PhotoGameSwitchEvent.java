package app.game.event;

/**
 * The video page switched to a video of another game.
 */
public class PhotoGameSwitchEvent {
    public final int pageId;

    public PhotoGameSwitchEvent(int pageId) {
        this.pageId = pageId;
    }
}
