package app.network.event;

/** The network the players stream over changed. */
public class PlayerStateEvent {
    public enum State {
        NONE, WIFI, MOBILE
    }

    public final State state;

    public PlayerStateEvent(State state) {
        this.state = state;
    }
}
