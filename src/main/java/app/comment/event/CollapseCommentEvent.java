package app.comment.event;

/** Asks a comments panel to fold away; onCollapsed runs once it has. */
public class CollapseCommentEvent {
    public final Runnable onCollapsed;

    public CollapseCommentEvent(Runnable onCollapsed) {
        this.onCollapsed = onCollapsed;
    }
}
