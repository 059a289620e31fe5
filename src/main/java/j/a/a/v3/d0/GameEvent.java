package j.a.a.v3.d0;

/**
 * A game's data changed on the video page: 1 detail loaded, 2 follow state, 3 download state (with the game's id).
 */
public class GameEvent {
    public final int type;
    public final String gameId;

    public GameEvent(int type) {
        this(type, null);
    }

    public GameEvent(int type, String gameId) {
        this.type = type;
        this.gameId = gameId;
    }
}
