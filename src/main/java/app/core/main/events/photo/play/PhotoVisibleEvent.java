package app.core.main.events.photo.play;

/**
 * A feed's photo came into view.
 */
public class PhotoVisibleEvent {
    public final String photoId;

    public PhotoVisibleEvent(String photoId) {
        this.photoId = photoId;
    }
}
