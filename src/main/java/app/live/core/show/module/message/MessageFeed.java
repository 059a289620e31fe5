package app.live.core.show.module.message;

import app.live.core.common.model.LiveMessage;

/** A message of the room. */
public class MessageFeed extends LiveMessage {
}
