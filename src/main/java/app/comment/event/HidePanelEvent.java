package app.comment.event;

/** Asks a comments panel to hide (a collapse under the name the slide panels use); the callback runs once it has. */
public class HidePanelEvent extends CollapseCommentEvent {
    public HidePanelEvent(Runnable onHidden) {
        super(onHidden);
    }
}
