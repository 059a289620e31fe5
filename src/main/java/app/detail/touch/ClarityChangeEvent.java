package app.detail.touch;

/** The viewer picked a clarity for a photo's video on the page of one activity. */
public class ClarityChangeEvent {
    public final String photoId;
    public final int activityHash;
    public final int activityHashCode;
    public final int clarity;
    /** The picked clarity's place in the page's clarity list (0: the first, the automatic one). */
    public int position;

    public ClarityChangeEvent(String photoId, int activityHash, int clarity, int position) {
        this.photoId = photoId;
        this.activityHash = activityHash;
        this.activityHashCode = activityHash;
        this.clarity = clarity;
        this.position = position;
    }
}
