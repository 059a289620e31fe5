package app.live.audience.comments;

import app.live.core.common.model.LiveMessage;

/** A viewer's comment in the chat. */
public class UserCommentFeed extends LiveMessage {
}
