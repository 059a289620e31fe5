package app.live.core.client.base.context;

/**
 * Whether the room's player is kept (another page plays it) and whether the room may go offline
 * in the background.
 */
public class LivePlaybackState {
    public boolean playerRetained;
    public boolean backgroundOfflineAllowed = true;

    public boolean isPlayerRetained() {
        return playerRetained;
    }

    public boolean allowsBackgroundOffline() {
        return backgroundOfflineAllowed;
    }
}
