package app.detail.events;

/** The viewer chose the quality a photo plays in: high, or normal. */
public class QualitySwitchEvent {
    public final String photoId;
    public final boolean highQuality;

    public QualitySwitchEvent(String photoId, boolean highQuality) {
        this.photoId = photoId;
        this.highQuality = highQuality;
    }
}
