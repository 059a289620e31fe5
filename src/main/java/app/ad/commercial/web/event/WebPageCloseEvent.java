package app.ad.commercial.web.event;

/** A commercial web page opened by a task (its taskId) closed. */
public class WebPageCloseEvent {
    public final long taskId;

    public WebPageCloseEvent(long taskId) {
        this.taskId = taskId;
    }
}
