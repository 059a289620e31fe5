package app.live.kit.core.audience.share;

/**
 * Shares the live room.
 */
public interface LiveShareController$ShareAction {
    void share(Object extra);
}
