package app.live.core.show.module.event;

import app.live.core.common.model.LiveMessage;

/** An event of the room told in the chat. */
public class EventFeed extends LiveMessage {
}
