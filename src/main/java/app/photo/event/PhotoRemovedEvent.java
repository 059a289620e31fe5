package app.photo.event;

/**
 * A photo was removed; lists drop it.
 */
public class PhotoRemovedEvent {
    public final String photoId;

    public PhotoRemovedEvent(String photoId) {
        this.photoId = photoId;
    }
}
