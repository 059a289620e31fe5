package app.freetraffic;

/**
 * Posted when the carrier's free-traffic card has been activated, or its activation failed.
 */
public class KcardActivateEvent {

    public enum Status {
        SUCCESS,
        FAIL
    }

    /** The same states, under the name some subscribers use. */
    public interface ActivateStatus {
        Status SUCCESS = Status.SUCCESS;
        Status FAIL = Status.FAIL;
    }

    public final Status status;

    public KcardActivateEvent(Status status) {
        this.status = status;
    }
}
