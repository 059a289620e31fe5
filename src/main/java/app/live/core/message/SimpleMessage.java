package app.live.core.message;

import app.live.core.common.model.LiveMessage;

/** A plain line of the chat. */
public class SimpleMessage extends LiveMessage {
}
