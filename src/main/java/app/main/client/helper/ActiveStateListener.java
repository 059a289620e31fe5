package app.main.client.helper;

/**
 * A page that knows whether it is active (its list loads when it is).
 */
public interface ActiveStateListener {
    boolean isActive();
}
