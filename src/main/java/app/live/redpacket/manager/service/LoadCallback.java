package app.live.redpacket.manager.service;

/**
 * Told how many red packets the room's pendant shows now.
 */
public interface LoadCallback {
    void onLoaded(int count);
}
