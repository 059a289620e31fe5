package app.music.rank.event;

/** A row of the music rank board started or stopped playing: the row's adapter position. */
public class CameraStateEvent {
    public final boolean isShowing;
    public final boolean isVisible;
    public final int position;

    public CameraStateEvent(boolean isShowing, boolean isVisible, int position) {
        this.isShowing = isShowing;
        this.isVisible = isVisible;
        this.position = position;
    }
}
