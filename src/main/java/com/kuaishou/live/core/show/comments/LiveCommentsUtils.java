package com.kuaishou.live.core.show.comments;

/**
 * The live comment area's shared types.
 */
public final class LiveCommentsUtils {
    private LiveCommentsUtils() {
    }

    /** The comment lists' rows are to be drawn again (their style changed). */
    public static class CommentUpdateEvent {
    }
}
