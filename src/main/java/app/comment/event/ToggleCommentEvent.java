package app.comment.event;

/** Asks the photo's page to show its comments, or to hide them. */
public class ToggleCommentEvent {
    public final boolean show;

    public ToggleCommentEvent(boolean show) {
        this.show = show;
    }
}
