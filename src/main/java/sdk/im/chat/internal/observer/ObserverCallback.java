package sdk.im.chat.internal.observer;

/**
 * Hears the IM SDK's updates and events.
 */
public interface ObserverCallback {
    void onUpdate(Object data);

    void onEvent(Object source, int status, Object detail);
}
