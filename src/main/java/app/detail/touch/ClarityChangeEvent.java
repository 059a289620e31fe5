package app.detail.touch;

/** The viewer picked a clarity for a photo's video on the page of one activity. */
public class ClarityChangeEvent {
    public final String photoId;
    public final int activityHash;
    public final int activityHashCode;
    public final int clarity;
    /** Where the video was when the clarity changed, so the new stream resumes there. */
    public long position;

    public ClarityChangeEvent(String photoId, int activityHash, int clarity, long position) {
        this.photoId = photoId;
        this.activityHash = activityHash;
        this.activityHashCode = activityHash;
        this.clarity = clarity;
        this.position = position;
    }
}
