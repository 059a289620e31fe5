package detail.comment.panel;

/** A comment panel's view went away; carries what its comment source was bound to. */
public class CommentDestroyEvent {
    public final Object payload;

    public CommentDestroyEvent(Object payload) {
        this.payload = payload;
    }
}
