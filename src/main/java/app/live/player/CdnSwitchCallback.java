package app.live.player;

/**
 * The live player's side of its CDN switches.
 */
public class CdnSwitchCallback implements CdnSwitcher.SwitchCallback {
    public final LivePlayer player;

    public CdnSwitchCallback(LivePlayer player) {
        this.player = player;
    }
}
