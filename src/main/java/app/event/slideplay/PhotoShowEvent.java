package app.event.slideplay;

/** A photo of a slide pager showed. */
public class PhotoShowEvent {
    public final String photoId;

    public PhotoShowEvent(String photoId) {
        this.photoId = photoId;
    }
}
