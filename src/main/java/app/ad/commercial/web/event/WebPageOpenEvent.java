package app.ad.commercial.web.event;

/** A commercial web page opened by a task (its taskId) opened. */
public class WebPageOpenEvent {
    public final long taskId;

    public WebPageOpenEvent(long taskId) {
        this.taskId = taskId;
    }
}
