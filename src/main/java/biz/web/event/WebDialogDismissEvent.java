package biz.web.event;

/** A commercial web page opened by a task (its taskId) closed its dialog. */
public class WebDialogDismissEvent {
    public final long taskId;

    public WebDialogDismissEvent(long taskId) {
        this.taskId = taskId;
    }
}
