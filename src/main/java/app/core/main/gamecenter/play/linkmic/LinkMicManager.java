package app.core.main.gamecenter.play.linkmic;

/**
 * The voice chat of a game's room: whether it is on, and for which game.
 */
public class LinkMicManager {
    private static final LinkMicManager INSTANCE = new LinkMicManager();

    public volatile boolean linking;
    public volatile String linkGameId;

    public static LinkMicManager getInstance() {
        return INSTANCE;
    }
}
