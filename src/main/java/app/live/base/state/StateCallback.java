package app.live.base.state;

/**
 * Told when the room's content shows again (true) or is covered.
 */
public interface StateCallback {
    void onStateChanged(boolean shown);
}
