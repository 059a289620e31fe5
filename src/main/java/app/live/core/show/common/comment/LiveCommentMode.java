package app.live.core.show.common.comment;

/**
 * How the room's comment area is laid out.
 */
public enum LiveCommentMode {
    DEFAULT
}
