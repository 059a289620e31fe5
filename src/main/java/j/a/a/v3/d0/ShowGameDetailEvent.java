package j.a.a.v3.d0;

/**
 * Asks the game video page of the source to show the full game detail.
 */
public class ShowGameDetailEvent {
    public final int source;

    public ShowGameDetailEvent(int source) {
        this.source = source;
    }
}
