package app.live.util;

/**
 * The parameters a live player's client events are sent with: whether they are sent, and the
 * event count they restart from.
 */
public class ClientEventParam {
    public boolean enabled;
    public int count;

    public void reset(int count) {
        this.count = count;
    }
}
