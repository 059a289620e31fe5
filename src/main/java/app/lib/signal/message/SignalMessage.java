package app.lib.signal.message;

import app.signal.message.ChatMessage;

/**
 * A message sent through the signal channel, as its tasks hand it back.
 */
public class SignalMessage extends ChatMessage {
}
