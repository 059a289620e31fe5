package app.live.core.client.base.context;

/**
 * The live room's style: the classic one, or the new (GameZone) one.
 */
public class LiveStyleConfig {
    public boolean mIsGameZoneNewLiveStyle;
}
