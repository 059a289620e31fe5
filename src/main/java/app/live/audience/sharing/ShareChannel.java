package app.live.audience.sharing;

/**
 * The platforms the fans group's share task shares to.
 */
public enum ShareChannel {
    WECHAT, MOMENTS
}
