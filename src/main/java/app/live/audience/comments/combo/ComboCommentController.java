package app.live.audience.comments.combo;

/**
 * The combo comments of a live room.
 */
public final class ComboCommentController {
    private ComboCommentController() {
    }

    /** Told of the combo comment's state. */
    public interface Listener {
    }
}
