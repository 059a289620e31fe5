package sdk.im.chat.internal.listener;

/**
 * Takes in raw payloads.
 */
public interface MessageBox {
}
