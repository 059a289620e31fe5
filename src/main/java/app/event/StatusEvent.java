package app.event;

/**
 * The outcome of activating free traffic.
 */
public class StatusEvent {
    public enum Status {
        SUCCESS,
        FAILED
    }

    public final Status status;

    public StatusEvent(Status status) {
        this.status = status;
    }
}
