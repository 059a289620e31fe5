package biz.web.event;

/** A commercial web page opened by a task (its taskId) showed its dialog. */
public class WebDialogShowEvent {
    public final long taskId;

    public WebDialogShowEvent(long taskId) {
        this.taskId = taskId;
    }
}
