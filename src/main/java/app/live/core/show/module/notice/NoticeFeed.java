package app.live.core.show.module.notice;

import app.live.core.common.model.LiveMessage;

/** A notice of the room in the chat. */
public class NoticeFeed extends LiveMessage {
}
