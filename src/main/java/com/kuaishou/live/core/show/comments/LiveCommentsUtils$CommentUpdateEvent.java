package com.kuaishou.live.core.show.comments;

/**
 * The look of the room's comments changed: the comment lists draw their items again.
 */
public class LiveCommentsUtils$CommentUpdateEvent {
}
