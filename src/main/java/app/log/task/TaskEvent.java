package app.log.task;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** A task the client log records: the task and the action it stands for, with its result and content. */
public class TaskEvent {
    public final int taskId;
    public final int action;
    public String action2;
    public ClientEvent.ResultPackage resultPackage;
    public ClientContent.ContentPackage contentPackage;

    public TaskEvent(int taskId, int action) {
        this.taskId = taskId;
        this.action = action;
    }

    public TaskEvent(int taskId, String action2) {
        this(taskId, 0);
        this.action2 = action2;
    }
}
