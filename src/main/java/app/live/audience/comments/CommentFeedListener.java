package app.live.audience.comments;

import app.live.model.EventBuilder;

/**
 * Told of each message added to a live room's comment area.
 */
public interface CommentFeedListener {
    void onCommentFeed(EventBuilder feed);
}
