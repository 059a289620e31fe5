package app.photo;

/**
 * The user's photo was deleted.
 */
public class PhotoDeletedEvent {
    public final String photoId;

    public PhotoDeletedEvent(String photoId) {
        this.photoId = photoId;
    }
}
