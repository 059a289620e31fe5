package app.kcard;

/** The free-traffic card's activation ended: SUCCESS (traffic is free now) or FAILED. */
public class KcardStatusEvent {
    public enum Status {
        SUCCESS, FAILED
    }

    public final Status status;

    public KcardStatusEvent(Status status) {
        this.status = status;
    }
}
