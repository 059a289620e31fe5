package j.a.a.v3.d0;

/**
 * A game's status on the server changed (released, reservable), so its download data is read again.
 */
public class GameStatusEvent {
    public final String gameId;

    public GameStatusEvent(String gameId) {
        this.gameId = gameId;
    }
}
