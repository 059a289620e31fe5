package app.ad.commercial.web.event;

/** A commercial web page opened by a task (its taskId) ended, successfully or not. */
public class WebPageResultEvent {
    public final long taskId;
    public final boolean success;

    public WebPageResultEvent(long taskId, boolean success) {
        this.taskId = taskId;
        this.success = success;
    }
}
