package app.gamecenter.bridge;

/**
 * Counts the game shares the game center's Flutter pages start.
 */
public class ShareCallback extends app.share.ShareCallback {
    public ShareCallback(GameCenterMethodHandler handler) {
        super(handler);
    }
}
