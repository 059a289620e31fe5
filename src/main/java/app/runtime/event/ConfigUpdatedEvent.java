package app.runtime.event;

/**
 * Posted when the server's config has been fetched, or failed to be.
 */
public class ConfigUpdatedEvent {
    public final boolean success;

    public ConfigUpdatedEvent(boolean success) {
        this.success = success;
    }
}
