package biz.web.event;

/** A commercial web page opened by a task (its taskId) ended its dialog, successfully or not. */
public class WebDialogResultEvent {
    public final long taskId;
    public final boolean success;

    public WebDialogResultEvent(long taskId, boolean success) {
        this.taskId = taskId;
        this.success = success;
    }
}
