package app.live.audience.status;

/**
 * Told of the live stream's status (living, paused by the anchor, ended).
 */
public interface LiveStatusListener {
}
