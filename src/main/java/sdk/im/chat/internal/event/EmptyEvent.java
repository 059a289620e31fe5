package sdk.im.chat.internal.event;

/**
 * An IM event that carries nothing.
 */
public class EmptyEvent {
}
