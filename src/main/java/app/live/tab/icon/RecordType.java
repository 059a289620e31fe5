package app.live.tab.icon;

/**
 * The kind of page a camera controller records for: a photo, a video, a live stream or a live
 * stream's cover.
 */
public enum RecordType {
    PHOTO,
    VIDEO,
    LIVE,
    LIVE_COVER
}
