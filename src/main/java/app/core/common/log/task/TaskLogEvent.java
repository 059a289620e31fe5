package app.core.common.log.task;

import com.kuaishou.client.log.task.detail.packages.nano.ClientTaskDetail;

/**
 * A task's log event: its status (7 success, 8 failure), its action and its details.
 */
public class TaskLogEvent {
    public final int status;
    public final int action;
    public ClientTaskDetail.TaskDetailPackage taskDetailPackage;

    public TaskLogEvent(int status, int action) {
        this.status = status;
        this.action = action;
    }
}
