package app.core.main.events.photo.play;

/** A photo started playing, or finished. */
public class PhotoPlayEvent {
    public final String photoId;
    public final boolean finished;

    public PhotoPlayEvent(String photoId, boolean finished) {
        this.photoId = photoId;
        this.finished = finished;
    }
}
