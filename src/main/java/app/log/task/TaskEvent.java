package app.log.task;

/** A task the client log records: the task and the action it stands for. */
public class TaskEvent {
    public final int taskId;
    public final int action;

    public TaskEvent(int taskId, int action) {
        this.taskId = taskId;
        this.action = action;
    }
}
