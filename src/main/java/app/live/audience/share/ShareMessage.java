package app.live.audience.share;

import app.live.model.stream.UserMessage;

/** A viewer shared the room. */
public class ShareMessage extends UserMessage {
}
