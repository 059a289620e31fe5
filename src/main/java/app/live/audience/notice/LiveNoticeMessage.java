package app.live.audience.notice;

import app.live.model.stream.UserMessage;

/** A notice of the room in its comment area. */
public class LiveNoticeMessage extends UserMessage {
}
