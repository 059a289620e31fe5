package app.live.player;

/**
 * Told of the messages the live stream carries.
 */
public interface LiveEventListener {
    void onLiveEventChange(byte[] data);
}
