package sdk.im.chat.internal.listener;

/**
 * Keeps peers' typing states.
 */
public interface TimerHandle {
}
