package app.detail.touch;

/** A swipe between photos of the slide pager started (state 1) or settled (state 0). */
public class SmoothSwipeEvent {
    public final int state;
    /** The same value as state, under the name some listeners read. */
    public final int type;
    public final String photoId;

    public SmoothSwipeEvent(int state, String photoId) {
        this.state = state;
        this.type = state;
        this.photoId = photoId;
    }
}
