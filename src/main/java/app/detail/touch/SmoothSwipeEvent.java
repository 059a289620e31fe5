package app.detail.touch;

/** A swipe between photos of the slide pager started (state 1) or settled (state 0). */
public class SmoothSwipeEvent {
    public final int state;
    public final String photoId;

    public SmoothSwipeEvent(int state, String photoId) {
        this.state = state;
        this.photoId = photoId;
    }
}
