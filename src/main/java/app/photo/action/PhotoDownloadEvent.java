package app.photo.action;

/**
 * A photo's download was asked for (clicked) or done.
 */
public class PhotoDownloadEvent {
    public final String photoId;
    public final boolean clicked;
    /** The same flag, under the name the detail page's log reads. */
    public final boolean downloadClicked;

    public PhotoDownloadEvent(String photoId, boolean clicked) {
        this.photoId = photoId;
        this.clicked = clicked;
        this.downloadClicked = clicked;
    }
}
