package app.event;

/**
 * A live stream was disliked or reduced: the lists holding it take it out.
 */
public class LiveStreamEvent {
    public final String photoId;

    public LiveStreamEvent(String photoId) {
        this.photoId = photoId;
    }
}
