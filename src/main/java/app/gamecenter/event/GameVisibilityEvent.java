package app.gamecenter.event;

/**
 * Shows or hides the game parts of the game video pages (card, action bar, tab strip).
 */
public class GameVisibilityEvent {
    public final boolean visible;

    public GameVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
