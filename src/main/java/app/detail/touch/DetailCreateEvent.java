package app.detail.touch;

/** A photo's detail page was created (or destroyed) in one activity. */
public class DetailCreateEvent {
    public final boolean created;
    public final int activityHashCode;

    public DetailCreateEvent(boolean created, int activityHashCode) {
        this.created = created;
        this.activityHashCode = activityHashCode;
    }
}
