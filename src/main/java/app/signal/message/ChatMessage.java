package app.signal.message;

/**
 * A message sent over the signal connection; the callbacks are told which one they are about.
 */
public class ChatMessage {
}
