package app.live.tab.icon;

/**
 * The kind of page a camera controller records for: a photo, a video, a live stream or a live
 * stream's cover.
 */
public enum RecordType {
    PHOTO,
    VIDEO,
    LIVE,
    LIVE_COVER;

    /** The status of the page recording for this kind now (set as the page is created). */
    public com.yxcorp.gifshow.camera.record.base.CurrentStatus currentStatus =
            new com.yxcorp.gifshow.camera.record.base.CurrentStatus();

    public com.yxcorp.gifshow.camera.record.base.CurrentStatus getCurrentStatus() {
        return currentStatus;
    }
}
