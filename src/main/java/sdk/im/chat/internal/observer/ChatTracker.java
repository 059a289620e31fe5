package sdk.im.chat.internal.observer;

/**
 * Takes in the messages a server push brings.
 */
public interface ChatTracker {
}
