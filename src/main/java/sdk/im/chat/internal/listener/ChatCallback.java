package sdk.im.chat.internal.listener;

/**
 * Hears the results of sends.
 */
public interface ChatCallback {
}
