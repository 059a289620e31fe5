package app.live.core.message.styled;

import app.live.core.common.model.LiveMessage;

/** A styled line of the chat. */
public class StyledMessage extends LiveMessage {
}
