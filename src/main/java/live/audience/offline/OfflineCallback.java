package live.audience.offline;

/**
 * Told when the live room went offline: its player and connections were released.
 */
public interface OfflineCallback {
    void onOffline();
}
