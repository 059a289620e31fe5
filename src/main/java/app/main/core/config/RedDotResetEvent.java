package app.main.core.config;

/**
 * Asks for the side menu's red dots to be reset when reset is set.
 */
public class RedDotResetEvent {
    public final boolean reset;

    public RedDotResetEvent(boolean reset) {
        this.reset = reset;
    }
}
