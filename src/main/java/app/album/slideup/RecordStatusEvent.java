package app.album.slideup;

/**
 * Posted when a part of the record page (type) changes its status.
 */
public class RecordStatusEvent {
    public final int type;
    public final int status;
    /** The recording was interrupted. */
    public boolean interrupted;

    public RecordStatusEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
